/*
 * Stand-in for the AndroidX contract chosen by kind; kind 2, the one used here, starts the given
 * intent for a result and gives back its code and data.
 */
package contracts;

import activityresult.ActivityResult;

import android.content.Intent;

public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        return (Intent) input;
    }

    public ActivityResult parseResult(int resultCode, Intent data) {
        return new ActivityResult(resultCode, data);
    }
}
