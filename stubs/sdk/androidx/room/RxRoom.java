// Stand-in for Room's RxJava 2 artifact (androidx.room:room-rxjava2, not served here). Room's
// processor looks for this class before it accepts Rx return types; the app's DAOs return Maybe,
// for which the generated code uses RxJava itself (Maybe.fromCallable) and calls nothing here.
package androidx.room;

public class RxRoom {
}
