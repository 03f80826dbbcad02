/*
 * A task named Extending Task whose run never acts, so the manager always moves on to the next
 * task in the same tick.
 */
package app.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

@TaskDesc(name = "Extending Task")
public class ExtendTask extends Task
{
	@Override
	public boolean run()
	{
		// nothing in the plugin says what extending a task acts on, so it acts on nothing
		return false;
	}
}
