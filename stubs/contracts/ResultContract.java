/*
 * Stand-in for the AndroidX contract chosen by kind; kind 2, the one used here, starts the given
 * intent for a result and gives back its code and data.
 */
package contracts;

import android.content.Intent;

public final class ResultContract {
    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Object input) {
        return (Intent) input;
    }

    public f.a_2 parseResult(int resultCode, Intent data) {
        return new f.a_2(resultCode, data);
    }
}
