/*
 * Launches a program through cmd /c for a given monitor number and records the new process in a
 * shared static map keyed by that number. Any process still alive for the same monitor is
 * force-killed first. If the given executable path does not exist, two fixed install locations are
 * tried in turn. Parameters are escaped for cmd before launch.
 */
package za.co.seltavia.v4dashboards.processes;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CreateProcessAsUser
{
    public static final Map<Integer, Process> monitorProcesses = new HashMap<>();

    public CreateProcessAsUser(int monitorNumber, String exe, String toExecute, String... parameters)
    {
        // Only a live process is destroyed and removed; a dead entry stays in the map until the
        // put after launch overwrites it.
        if (monitorProcesses.containsKey(monitorNumber) && monitorProcesses.get(monitorNumber).isAlive())
        {
            monitorProcesses.get(monitorNumber).destroyForcibly();
            monitorProcesses.remove(monitorNumber);
        }

        if (exe != null)
        {
            File chromeCheck = new File(exe);
            if (!chromeCheck.exists())
            {
                chromeCheck = new File("C:\\Program Files (x86)\\Google\\Chrome\\Application\\chrome.exe");
                if (chromeCheck.exists())
                {
                    exe = "\"C:\\Program Files (x86)\\Google\\Chrome\\Application\\chrome.exe\"";
                }
                else
                {
                    chromeCheck = new File("C:\\Program Files\\Google\\Chrome\\Application\\chrome.exe");
                    if (chromeCheck.exists())
                    {
                        exe = "\"C:\\Program Files\\Google\\Chrome\\Application\\chrome.exe\"";
                    }
                }
            }
        }
        else
        {
            exe = "\"C:\\Program Files\\Google\\Chrome\\Application\\chrome.exe\"";
        }

        System.out.println("exe - " + exe);

        // The first three slots hold cmd, /c and the executable, so parameter i-3 fills slot i;
        // two parameters give a five-entry array.
        String[] args = new String[parameters.length + 3];
        args[0] = "cmd";
        args[1] = "/c";
        args[2] = exe;
        for (int i = 3; i < args.length; i++)
        {
            String parameter = parameters[i - 3];
            // A caret escapes & so cmd does not read it as a command separator, and double quotes
            // are stripped.
            parameter = StringUtils.replace(parameter, "&", "^&");
            parameter = StringUtils.replace(parameter, "\"", "");
            args[i] = parameter;
        }

        try
        {
            Process process = new ProcessBuilder(args)
                    .start();

            monitorProcesses.put(monitorNumber, process);
            System.out.println("running - " + Arrays.toString(args));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
