// Stand-in for androidx.room:room-rxjava2 (not served): only RxRoom.createSingle, which the DAO _Impl classes call.
package androidx.room;

import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class RxRoom {
  private RxRoom() {
  }

  /** Runs the query on each subscription; a null result is an error, as in Room. */
  public static <T> Single<T> createSingle(final Callable<? extends T> callable) {
    return Single.fromCallable(callable);
  }
}
