package app.util6;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

/**
 * Runs a shell command and collects its exit code and output.
 */
public final class InitTickListenerRunnable {

    private InitTickListenerRunnable() {
    }

    /** Exit code and output of one command; output is null when the command could not run. */
    public static final class CommandResult {
        public final int exitCode;
        public final String output;

        public CommandResult(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }

    /**
     * Runs {@code command} in "su" when {@code asRoot} is true, else in "sh". The output is the
     * standard output with its lines joined by '\n' and trimmed; exit code -1 means the shell
     * could not be started.
     */
    public static CommandResult execCommand(String command, boolean asRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(asRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\n");
            os.writeBytes("exit\n");
            os.flush();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (out.length() > 0) {
                        out.append('\n');
                    }
                    out.append(line);
                }
            }
            int code = process.waitFor();
            return new CommandResult(code, out.toString().trim());
        } catch (Exception e) {
            return new CommandResult(-1, null);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
