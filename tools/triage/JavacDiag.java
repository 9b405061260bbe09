import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

/**
 * Triage helper: compiles the Java files named in a list file with javac and writes every error
 * as one tab-separated line (path, line, code, message with newlines as \n), so that the
 * triage script sees full paths and diagnostic codes.
 *
 * Usage: java JavacDiag.java <sources.txt> <classpath> <outdir> <report.tsv>
 */
public class JavacDiag {
    public static void main(String[] args) throws Exception {
        List<Path> sources = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(args[0]), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                sources.add(Path.of(line.trim()));
            }
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diags = new DiagnosticCollector<>();
        StandardJavaFileManager fm = javac.getStandardFileManager(diags, Locale.ROOT, StandardCharsets.UTF_8);
        Files.createDirectories(Path.of(args[2]));
        List<String> options = List.of("-classpath", args[1], "-d", args[2], "-proc:none", "-nowarn",
                "-encoding", "UTF-8", "--release", "17", "-implicit:none",
                "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW", "-XDshould-stop.ifNoError=FLOW");
        boolean ok = javac.getTask(null, fm, diags, options, null, fm.getJavaFileObjectsFromPaths(sources)).call();
        try (PrintWriter out = new PrintWriter(Files.newBufferedWriter(Path.of(args[3]), StandardCharsets.UTF_8))) {
            for (Diagnostic<? extends JavaFileObject> d : diags.getDiagnostics()) {
                if (d.getKind() != Diagnostic.Kind.ERROR) {
                    continue;
                }
                String path = d.getSource() == null ? "-" : Path.of(d.getSource().toUri()).toString();
                String msg = d.getMessage(Locale.ROOT).replace("\\", "\\\\").replace("\n", "\\n").replace("\t", " ");
                out.println(path + "\t" + d.getLineNumber() + "\t" + d.getCode() + "\t" + msg);
            }
        }
        System.out.println(ok ? "javac: ok" : "javac: errors");
    }
}
