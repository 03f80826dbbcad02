package app.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.unethicalite.api.game.House;

@TaskDesc(name = "Restoring from pool", priority = Integer.MAX_VALUE, blocking = true)
public class PoolRestore extends Task {
    private final Client client;

    @Inject
    public PoolRestore(final Client client) {
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!House.isInside()) return false;
        if (!House.isPoolDrinkUseful()) return false;
        return House.drinkFromPool();
    }
}
