/*
 * Lists, extracts and creates zip archives with java.util.zip. Entry names are re-encoded between
 * GB2312 and ISO-8859-1: one way for names that are reported, and the other way for extraction and
 * archive paths. Extraction drops any entry whose name contains "../" or whose canonical path
 * lands outside the destination, and copies data in 1 MiB chunks. Packing recurses through folders
 * via addToZip, which prints and swallows I/O errors.
 */
package app.util7;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils
{
	public static final int BUFFER_SIZE = 1024 * 1024;

	/**
	 * 返回zip包中的所有条目
	 *
	 * @param zipFile zip文件
	 * @return zip包中的所有条目的集合，类型为ZipEntry
	 * @throws ZipException
	 * @throws IOException
	 */
	public static Enumeration<?> getEntries( File zipFile ) throws ZipException, IOException
	{
		ZipFile z = new ZipFile( zipFile );
		return z.entries();
	}

	/**
	 * 返回zip包中所有条目的文件名
	 *
	 * @param zipFile zip文件
	 * @return zip包中所有条目的文件名
	 * @throws IOException
	 */
	public static List<String> getEntryNames( File zipFile ) throws IOException
	{
		List<String> entryNames = new ArrayList<String>();

		Enumeration<?> entries = getEntries( zipFile );
		while( entries.hasMoreElements() )
		{
			// Names that getEntryName rejects come back null and fail the isEmpty test, as do
			// empty names. Each kept name is re-encoded a second time on top of the conversion
			// getEntryName already did.
			String entry = getEntryName( (ZipEntry) entries.nextElement() );
			if( !TextUtils.isEmpty( entry ) )
			{
				entryNames.add( new String( entry.getBytes( "GB2312" ), "8859_1" ) );
			}
		}
		return entryNames;
	}

	/**
	 * 返回zip包中的某一个条目的注释
	 *
	 * @param entry zip包中的某个条目
	 * @return 返回zip包中的某一个条目的注释
	 * @throws UnsupportedEncodingException
	 */
	public static String getEntryComment( ZipEntry entry ) throws UnsupportedEncodingException
	{
		return new String( entry.getComment().getBytes( "GB2312" ), "8859_1" );
	}

	/**
	 * 返回zip包中的某一个条目的文件名
	 *
	 * @param entry zip包中的某个条目
	 * @return 返回zip包中的某一个条目的文件名，路径含"../"时返回null
	 * @throws UnsupportedEncodingException
	 */
	public static String getEntryName( ZipEntry entry ) throws UnsupportedEncodingException
	{
		String name = entry.getName();
		// The raw name is checked before any conversion, and a match yields null for callers to
		// skip.
		if( name.contains( "../" ) )
		{
			return null;
		}

		return new String( entry.getName().getBytes( "GB2312" ), "8859_1" );
	}

	/**
	 * 解压zip文件
	 *
	 * @param zipFile zip文件
	 * @param folderPath 解压到的目录
	 * @throws ZipException
	 * @throws IOException
	 */
	@SuppressWarnings("rawtypes")
	public static void unzip( File zipFile, String folderPath ) throws ZipException, IOException
	{
		File desDir = new File( folderPath );
		// mkdirs also creates missing parents, whereas unzipMatching uses mkdir, which needs the
		// parent of folderPath to exist.
		if( !desDir.exists() )
		{
			desDir.mkdirs();
		}

		// baseDir goes through the same conversion as each entry's path, so the isWithin prefix
		// test compares strings built the same way.
		File baseDir = new File( new String( ( folderPath + File.separator ).getBytes( "8859_1" ), "GB2312" ) );
		ZipFile zf = new ZipFile( zipFile );
		for( Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); )
		{
			ZipEntry entry = ( (ZipEntry) entries.nextElement() );
			InputStream in = zf.getInputStream( entry );

			// 跳过路径含"../"或位于目标目录之外的条目
			OutputStream out = null;
			String str = entry.getName();
			File desFile = null;
			// An entry that fails the "../" test or the canonical-path test keeps desFile null.
			// Its input stream is still opened and then closed, and nothing is written.
			if( !str.contains( "../" ) )
			{
				str = folderPath + File.separator + str;
				str = new String( str.getBytes( "8859_1" ), "GB2312" );

				desFile = new File( str );
				if( !isWithin( baseDir, desFile ) )
				{
					desFile = null;
				}
			}

			if( desFile != null )
			{
				// An existing file is overwritten, because FileOutputStream truncates it; parent
				// folders are created for nested entries.
				if( !desFile.exists() )
				{
					File fileParentDir = desFile.getParentFile();
					if( !fileParentDir.exists() )
					{
						fileParentDir.mkdirs();
					}

					desFile.createNewFile();
				}

				out = new FileOutputStream( desFile );
				byte buffer[] = new byte[BUFFER_SIZE];
				int realLength;
				while( ( realLength = in.read( buffer ) ) > 0 )
				{
					out.write( buffer, 0, realLength );
				}
			}

			// Both streams are closed for each entry before the next one, and errors from close
			// are ignored.
			if( in != null )
			{
				try
				{
					in.close();
				}
				catch( Exception ex )
				{
				}
			}

			if( out != null )
			{
				try
				{
					out.close();
				}
				catch( Exception ex )
				{
				}
			}
		}
	}

	/**
	 * 解压zip中特定文件名包含某个字符串的所有文件(路径用'/'分隔)
	 *
	 * @param zipFile zip文件
	 * @param folderPath 解压到的目录
	 * @param nameContains 指定的包含字符串
	 * @return 返回所有解压后的文件
	 * @throws ZipException
	 * @throws IOException
	 */
	@SuppressWarnings("rawtypes")
	public static ArrayList<File> unzipMatching( File zipFile, String folderPath, String nameContains )
			throws ZipException, IOException
	{
		ArrayList<File> fileList = new ArrayList<File>();
		File desDir = new File( folderPath );

		if( !desDir.exists() )
		{
			desDir.mkdir();
		}

		File baseDir = new File( new String( ( folderPath + File.separator ).getBytes( "8859_1" ), "GB2312" ) );
		ZipFile zf = new ZipFile( zipFile );

		for( Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); )
		{
			ZipEntry entry = ( (ZipEntry) entries.nextElement() );
			String temp = entry.getName();

			// Matching is a plain substring test on the raw, '/'-separated entry name; for
			// example, ".png" matches "img/a.png".
			if( temp.contains( nameContains ) && !temp.contains( "../" ) )
			{
				temp = folderPath + File.separator + temp;
				temp = new String( temp.getBytes( "8859_1" ), "GB2312" );
				File desFile = new File( temp );

				// Entries that resolve outside baseDir are skipped before any stream is opened.
				if( !isWithin( baseDir, desFile ) )
				{
					continue;
				}

				InputStream in = zf.getInputStream( entry );

				if( !desFile.exists() )
				{
					File fileParentDir = desFile.getParentFile();
					if( !fileParentDir.exists() )
					{
						fileParentDir.mkdirs();
					}

					desFile.createNewFile();
				}

				OutputStream out = new FileOutputStream( desFile );
				byte buffer[] = new byte[BUFFER_SIZE];
				int realLength;

				while( ( realLength = in.read( buffer ) ) > 0 )
				{
					out.write( buffer, 0, realLength );
				}

				in.close();
				out.close();
				fileList.add( desFile );
			}
		}

		return fileList;
	}

	private static boolean isWithin( File dir, File file ) throws IOException
	{
		// A separator is appended so that a sibling such as /data/out2 does not pass as inside
		// /data/out. Canonical paths resolve "..", "." and symbolic links before the prefix test.
		String dirPath = dir.getCanonicalPath();
		if( !dirPath.endsWith( File.separator ) )
		{
			dirPath += File.separator;
		}
		return file.getCanonicalPath().startsWith( dirPath );
	}

	/**
	 * 带注释的压缩
	 *
	 * @param sourceFile 源文件(夹)
	 * @param targetFile 目标文件
	 * @param comment 注释
	 */
	public static void zipWithComment( File sourceFile, File targetFile, String comment )
	{
		ZipOutputStream out = null;
		try
		{
			out = new ZipOutputStream( new BufferedOutputStream( new FileOutputStream( targetFile ), BUFFER_SIZE ) );

			// An empty parent path makes the source's own name the top level of the archive.
			addToZip( sourceFile, out, "" );

			// 添加注释
			out.setComment( comment );

			// Closing writes the archive's central directory, which carries the comment. The
			// finally block closes again only if an exception skipped this call.
			out.close();
		}
		catch( IOException e )
		{
			e.printStackTrace();
		}
		finally
		{
			if( out != null )
			{
				try
				{
					out.close();
				}
				catch( IOException e )
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 将文件(夹)写入压缩流(不带注释)
	 *
	 * @param file 源文件(夹)
	 * @param out 压缩输出流
	 * @param parentPath 在压缩包中的父路径
	 */
	public static void addToZip( File file, ZipOutputStream out, String parentPath )
	{
		// A blank parent gives just the file name; otherwise the name is parent + separator +
		// name. For example, folder docs holding a.txt gives the entry docs/a.txt.
		String subPath = parentPath + ( parentPath.trim().length() == 0 ? "" : File.separator ) + file.getName();
		BufferedInputStream bi = null;
		try
		{
			subPath = new String( subPath.getBytes( "8859_1" ), "GB2312" );
			// Folders get no entry of their own, only their files, so empty folders do not appear
			// in the archive.
			if( file.isDirectory() )
			{
				File[] files = file.listFiles();
				for( File f : files )
				{
					addToZip( f, out, subPath );
				}
			}
			else
			{
				byte[] buf = new byte[BUFFER_SIZE];
				int len;
				bi = new BufferedInputStream( new FileInputStream( file ), BUFFER_SIZE );
				out.putNextEntry( new ZipEntry( subPath ) );
				while( ( len = bi.read( buf ) ) != -1 )
				{
					out.write( buf, 0, len );
				}
				bi.close();
				out.flush();
				out.closeEntry();
			}

		}
		catch( IOException e )
		{
			// The error is printed and swallowed, so a recursive caller carries on with the next
			// file.
			e.printStackTrace();
		}
		finally
		{
			if( bi != null )
			{
				try
				{
					bi.close();
				}
				catch( IOException e )
				{
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * 不带注释的压缩
	 *
	 * @param srcFiles 源文件(夹)集合
	 * @param zipFile 目标文件
	 * @throws IOException
	 */
	public static void zipFiles( Collection<File> srcFiles, File zipFile ) throws IOException
	{
		ZipOutputStream out = new ZipOutputStream( new BufferedOutputStream( new FileOutputStream( zipFile ),
				BUFFER_SIZE ) );

		// Each source becomes a top-level item named after itself. Two sources with the same name
		// give a duplicate entry name, and the ZipException from putNextEntry is swallowed inside
		// addToZip.
		for( File srcFile : srcFiles )
		{
			addToZip( srcFile, out, "" );
		}
		out.close();
	}

	/**
	 * 带注释的压缩
	 *
	 * @param srcFiles 源文件(夹)集合
	 * @param zipFile 目标文件
	 * @param comment 注释
	 * @throws IOException
	 */
	public static void zipFilesWithComment( Collection<File> srcFiles, File zipFile, String comment )
			throws IOException
	{
		ZipOutputStream out = new ZipOutputStream( new BufferedOutputStream( new FileOutputStream( zipFile ),
				BUFFER_SIZE ) );

		for( File srcFile : srcFiles )
		{
			addToZip( srcFile, out, "" );
		}

		// The archive comment is set after all entries and before close, which writes it out.
		out.setComment( comment );
		out.close();
	}
}
