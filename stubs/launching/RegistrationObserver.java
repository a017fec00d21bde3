/*
 * Stand-in for the AndroidX registry's observer of one registration: the key, the callback and
 * the contract that parses its results.
 */
package launching;

import activityresult.ActivityResultCallback;
import activityresult.ResultRegistry;

import contracts.ResultContract;

public final class RegistrationObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ResultContract contract;

    public RegistrationObserver(ResultRegistry registry, String key, ActivityResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }
}
