/*
 * Stand-in for the AndroidX activity result registry: each registered key gets a request code,
 * a launch starts the contract's intent under it, and the result returned for that code goes to
 * the callbacks of the key's observers.
 */
package activityresult;

import android.app.Activity;
import android.content.Intent;

import contracts.ResultContract;

import java.util.HashMap;
import java.util.LinkedHashMap;

import launching.ObserverContainer;
import launching.RegistrationObserver;

public final class ResultRegistry {
    public final LinkedHashMap containers = new LinkedHashMap();
    private final HashMap<String, Integer> codeByKey = new HashMap<>();
    private final HashMap<Integer, String> keyByCode = new HashMap<>();
    private final Activity activity;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public void registerKey(String key) {
        if (!codeByKey.containsKey(key)) {
            int code = 0x10000 + codeByKey.size();
            codeByKey.put(key, code);
            keyByCode.put(code, key);
        }
    }

    public void launch(String key, ResultContract contract, Object input) {
        activity.startActivityForResult(contract.createIntent(input), codeByKey.get(key));
    }

    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keyByCode.get(requestCode);
        ObserverContainer container = key == null ? null : (ObserverContainer) containers.get(key);
        if (container == null) {
            return false;
        }
        for (RegistrationObserver observer : container.observers) {
            observer.callback.onActivityResult(observer.contract.parseResult(resultCode, data));
        }
        return true;
    }
}
