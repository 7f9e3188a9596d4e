/*
 * Wraps one callback delivery as a Runnable, so it runs later on whatever thread executes it. The
 * constructor only stores the owner, callback, payload and kind, and run picks the static method
 * to call from kind.
 */
package retrofit2;

/** Delivers either a response (kind 0) or a failure to the callback. */
public final class a_2 implements Runnable {
  static final int TYPE_ON_RESPONSE = 0;

  public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner;
  public final Callback callback;
  public final Object payload;
  public final int kind;

  public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 owner, Callback callback, Object payload, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.callback = callback;
    this.payload = payload;
  }

  @Override
  public void run() {
    // Only kind 0 casts payload to Response and calls b; every other kind casts it to Throwable
    // and calls a. A payload whose type does not match its kind throws ClassCastException inside
    // run.
    switch (kind) {
      case TYPE_ON_RESPONSE:
        DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(owner, callback, (Response) payload);
        break;
      default:
        DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(owner, callback, (Throwable) payload);
        break;
    }
  }
}
