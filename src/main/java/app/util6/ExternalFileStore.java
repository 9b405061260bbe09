/*
 * Resolves the app's external cache and download folders, and stores a single line of text under
 * DCIM/<folderName> so it can be read back later. On Android Q and later, readTextFile and
 * writeTextFile go through the MediaStore images collection and match the entry by its title
 * column. On older releases they use a plain File in the public DCIM directory. The directory
 * lookups catch every Throwable and report failure as null, or as an empty string in
 * getDownloadDirectoryPath.
 */
package app.util6;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import ad.landing.AdContext;
import hook.ImgoEnvironmentManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;

/**
 * 外部存储读写
 * 
 */
public class ExternalFileStore {
	public static final String SYSTEM_FILE_NAME = "system_file";
	public static final String SYSTEM_CONFIG_NAME = "system_config";

	/**
	 * 获取外部缓存路径
	 */
	public static File getExternalCacheDirectory() {
		File result = null;
		try {
			// Returns null both when no external cache dir is available and when
			// AdContext.getApplication() throws.
			result = AdContext.getApplication().getExternalCacheDir();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取外部download路径
	 */
	public static File getDownloadDirectory() {
		try {
			return AdContext.getApplication().getExternalFilesDir(
					Environment.DIRECTORY_DOWNLOADS);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return null;
	}

	/**
	 * Same lookup as getDownloadDirectory, but it yields "" instead of null, so callers can
	 * concatenate the result without a null check.
	 */
	public static String getDownloadDirectoryPath() {
		try {
			File downloadDirectory = AdContext.getApplication()
					.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			if (downloadDirectory != null) {
				return downloadDirectory.toString();
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
		return "";
	}

	/**
	 * 读取外部存储下DCIM中指定目录的文件text内容
	 * 
	 * @param context
	 * @param fileName
	 *            文件名
	 * @param folderName
	 *            存储子文件夹名
	 * @return 文件第一行内容
	 */
	public static String readTextFile(Context context, String fileName,
			String folderName) {
		// Stays "" when nothing is found or any step fails; an empty file yields null, because
		// readLine returns null at end of stream.
		String value = "";
		BufferedReader reader = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			Uri mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			ContentResolver contentResolver = context
					.getContentResolver();
			// Only _id is projected, which is why column 0 is read below; if several entries share
			// the title, only the first row the query returns is used.
			String[] projection = new String[] { "_id" };
			String selection = "title=?";
			String[] selectionArgs = new String[] { fileName };
			Cursor cursor = null;
			try {
				cursor = contentResolver.query(mediaContentUri, projection,
						selection, selectionArgs, null);
				if (cursor != null && cursor.moveToFirst()) {
					int columnIndex = 0;
					long id = cursor.getLong(columnIndex);
					Uri contentUri = ContentUris.withAppendedId(
							mediaContentUri, id);
					// The cursor is closed before the stream is opened, since only the id is
					// needed from it.
					cursor.close();
					InputStream fileInputStream = null;
					try {
						fileInputStream = contentResolver
								.openInputStream(contentUri);
						if (fileInputStream != null) {
							reader = new BufferedReader(new InputStreamReader(
									fileInputStream));
							value = reader.readLine();
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (reader != null) {
							try {
								reader.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (fileInputStream != null) {
							try {
								fileInputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				} else if (cursor != null) {
					cursor.close();
				}
			} catch (Throwable throwable) {
				// do nothing
			}
		} else {
			String dcimType = Environment.DIRECTORY_DCIM;
			ImgoEnvironmentManager.getExternalStoragePublicDirectory2(dcimType);
			File storePath = Environment
					.getExternalStoragePublicDirectory(dcimType);
			File dir = new File(storePath, folderName);
			if (!dir.exists()) {
				// The folder is created even on a read, before checking for the file.
				dir.mkdirs();
			}
			File insFile = new File(dir, fileName);
			if (insFile.exists()) {
				Reader insReader = null;
				try {
					insReader = new FileReader(insFile);
					reader = new BufferedReader(insReader);
					value = reader.readLine();
					// Closing here and again in finally is harmless for these readers, because a
					// second close does nothing.
					reader.close();
					insReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (reader != null) {
						try {
							reader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (insReader != null) {
						try {
							insReader.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return value;
	}

	/**
	 * 写入文件
	 * 
	 * @param context
	 * @param content
	 *            写入内容
	 * @param fileName
	 *            文件名
	 * @param mimeType
	 *            文件类型
	 * @param folderName
	 *            存储子文件夹名
	 */
	public static void writeTextFile(Context context, String content,
			String fileName, String mimeType, String folderName) {
		// Null or empty content writes nothing, so no empty MediaStore entry or file is created.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			Uri mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			ContentResolver contentResolver = context
					.getContentResolver();
			ContentValues newValues = new ContentValues();
			// title is the column readTextFile queries, so it must equal the fileName passed
			// there; relative_path places the entry under DCIM/folderName.
			newValues.put("title", fileName);
			newValues.put("mime_type", mimeType);
			newValues.put("_display_name", fileName);
			String relativePath = Environment.DIRECTORY_DCIM
					+ File.separator + folderName;
			newValues.put("relative_path", relativePath);
			// Each call inserts a new entry rather than updating one with the same title; if
			// insert returns null, the write is skipped.
			Uri uri = contentResolver.insert(mediaContentUri, newValues);
			if (uri != null) {
				OutputStream fos = null;
				try {
					fos = contentResolver.openOutputStream(uri);
					if (fos != null) {
						// getBytes uses the platform default charset.
						fos.write(content.getBytes());
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			String dcimType = Environment.DIRECTORY_DCIM;
			ImgoEnvironmentManager.getExternalStoragePublicDirectory2(dcimType);
			File storePath = Environment
					.getExternalStoragePublicDirectory(dcimType);
			File dir = new File(storePath, folderName);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File insFile = new File(dir, fileName);
			// On older releases an existing file is never overwritten: content is written only
			// when createNewFile actually creates the file.
			if (!insFile.exists()) {
				FileWriter fw = null;
				try {
					if (insFile.createNewFile()) {
						fw = new FileWriter(insFile, false);
						fw.write(content);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (fw != null) {
						try {
							fw.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
