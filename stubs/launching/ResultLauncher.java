/*
 * Stand-in for the AndroidX activity result launcher: launch starts the input under its key.
 */
package launching;

import activityresult.ResultRegistry;

import contracts.ResultContract;

public final class ResultLauncher {
    public final ResultRegistry registry;
    public final String key;
    public final ResultContract contract;
    public final int kind;

    public ResultLauncher(ResultRegistry registry, String key, ResultContract contract, int kind) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.kind = kind;
    }

    public void launch(Object input) {
        registry.launch(key, contract, input);
    }
}
