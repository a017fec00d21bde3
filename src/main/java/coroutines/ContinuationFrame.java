/*
 * The saved state of a suspended call; invokeSuspend resumes it with a result.
 */
package coroutines;

public abstract class ContinuationFrame {
    public final ContinuationFrame completion;

    public ContinuationFrame(ContinuationFrame completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
