/*
 * Holds the state that PrefsMigration.execute needs to resume after suspending; invokeSuspend
 * stores the resumed value and passes this frame back into execute with a null first argument.
 */
package prefs;

import coroutines.ContinuationFrame;

public final class ResumableState extends ContinuationFrame {
    public PrefsMigration delegate;
    public Object result;
    public int label;
    public final PrefsMigration target;

    public ResumableState(PrefsMigration target, ContinuationFrame completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the frame as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.target.execute(null, this);
    }
}
