/*
 * Picks a command by the first argument and passes it the remaining arguments, or prints every
 * command's description for "help" or no arguments. Usage errors from an unknown name or from the
 * command itself go to standard error and end the process with status 2. An IOException is not
 * caught and leaves main.
 */
package com.oracle.svm.configure;

import com.oracle.svm.configure.command.ConfigurationCommand;
import com.oracle.svm.enterprise.configure.command.ConfigurationMergePGOProfilesCommand;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ConfigurationTool {
    private static final List<ConfigurationCommand> COMMANDS = List.of(new ConfigurationMergePGOProfilesCommand());

    public static void main(String[] args) throws IOException {
        Iterator<String> arguments = Arrays.asList(args).iterator();
        String name = arguments.hasNext() ? arguments.next() : "help";
        if (name.equals("help")) {
            System.out.println("Usage: <command> [--<option>=<value> ...]. Commands:");
            COMMANDS.forEach(command -> System.out.println(command.getDescription()));
            return;
        }
        try {
            // The iterator has already consumed the name, so the command reads only its own
            // options.
            COMMANDS.stream().filter(command -> command.getName().equals(name)).findFirst()
                            .orElseThrow(() -> new ConfigurationUsageException("Unknown command: " + name)).apply(arguments);
        } catch (ConfigurationUsageException e) {
            System.err.println(e.getMessage());
            System.exit(2);
        }
    }
}
