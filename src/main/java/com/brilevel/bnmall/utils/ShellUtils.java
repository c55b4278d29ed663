package com.brilevel.bnmall.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class ShellUtils {

    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @param command command to be executed
     * @param isRoot  whether needs to run with root
     * @return the {@link CommandResult}
     */
    public static CommandResult execCmd(final String command, final boolean isRoot) {
        return execCmd(new String[]{command}, isRoot, true);
    }

    /**
     * @param commands The commands of Java List.
     * @param isRoot   whether needs to run with root
     * @return the {@link CommandResult}
     */
    public static CommandResult execCmd(final List<String> commands, final boolean isRoot) {
        return execCmd(
                commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * @param commands The commands array.
     * @param isRoot   whether needs to run with root
     * @return the {@link CommandResult}
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRoot) {
        return execCmd(commands, isRoot, true);
    }

    /**
     * @param command         command to be executed
     * @param isRoot          whether needs to run with root
     * @param isNeedResultMsg whether need result msg
     * @return the {@link CommandResult}
     */
    public static CommandResult execCmd(
            final String command,
            final boolean isRoot,
            final boolean isNeedResultMsg
    ) {
        return execCmd(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * @param commands        The commands of Java List.
     * @param isRoot          whether needs to run with root
     * @param isNeedResultMsg whether need result msg
     * @return the {@link CommandResult}
     */
    public static CommandResult execCmd(
            final List<String> commands,
            final boolean isRoot,
            final boolean isNeedResultMsg
    ) {
        return execCmd(
                commands == null ? null : commands.toArray(new String[]{}),
                isRoot,
                isNeedResultMsg);
    }

    /**
     * @param commands        The commands array.
     * @param isRoot          whether needs to run with root
     * @param isNeedResultMsg whether need result msg
     * @return the {@link CommandResult}
     */
    public static CommandResult execCmd(final String[] commands, final boolean isRoot, final boolean isNeedResultMsg) {
        // Stays -1 unless waitFor() returns, so it is the result for null or empty input and for
        // any failure before the shell exits.
        int result = -1;// commands 为空 直接返回
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        try {
            // Runs one "su" shell when isRoot is set, otherwise "sh", and feeds every command
            // through its stdin. The commands share one session, so later ones see earlier state.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped. Empty strings still send a blank line.
                if (command != null) {
                    os.write(command.getBytes());
                    os.writeBytes("\n");
                    os.flush();
                }
            }
            // Without "exit" the shell keeps reading stdin and waitFor() never returns.
            os.writeBytes("exit\n");
            os.flush();
            // 获取执行结果. Both streams are read to their end before waitFor(), the error stream
            // on a thread of its own, so that a shell writing more than a pipe holds never blocks.
            // Without isNeedResultMsg the text is read and dropped.
            successMsg = new StringBuilder();
            errorMsg = new StringBuilder();
            successResult =
                    new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            errorResult =
                    new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
            final BufferedReader errorLines = errorResult;
            final StringBuilder errorText = errorMsg;
            Thread errorReader = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        appendLines(errorLines, errorText);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
            errorReader.start();
            appendLines(successResult, successMsg);
            errorReader.join();
            result = process.waitFor();
        } catch (Exception e) {
            // Exceptions are only printed, so callers detect failure through result and the
            // messages.
            e.printStackTrace();
        } finally {
            // Streams are closed and the process destroyed on every path, including early
            // exceptions.
            CloseUtils.closeIO(os, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg == null || !isNeedResultMsg ? null : successMsg.toString(),
                errorMsg == null || !isNeedResultMsg ? null : errorMsg.toString());
    }

    /**
     * Line breaks are dropped, so lines are joined with no separator, for example "a\nb" becomes
     * "ab".
     */
    private static void appendLines(BufferedReader reader, StringBuilder text) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            text.append(line);
        }
    }

    /**
     * Holds the exit code, or -1, and the joined stdout and stderr text. Either text is null when
     * it was not requested or reading never started.
     */
    public static class CommandResult {

        /** 运行结果 **/
        public int result;
        /** 运行成功结果 **/
        public String successMsg;
        /** 运行失败结果 **/
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
