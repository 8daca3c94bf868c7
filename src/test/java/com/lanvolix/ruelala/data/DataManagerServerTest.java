/*
 * Calls the app's DataManager directly against the server rule, with no screens: a sign-in, an add
 * to the bag and a count, and a refused sign-in. The calls return RxJava Observables; await and
 * awaitAnswer subscribe to them and idle until the first value or error arrives, with await
 * turning an error into a test failure.
 */
package com.lanvolix.ruelala.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvolix.ruelala.StubServerRule;
import com.lanvolix.ruelala.data.remote.post.AddToCartPost;
import com.lanvolix.ruelala.data.remote.post.AddToCartPostContext;
import com.lanvolix.ruelala.data.remote.post.LoginPost;
import com.lanvolix.ruelala.data.remote.response.AddUpdateCartResponse;
import com.lanvolix.ruelala.data.remote.response.GetCartItemCountResponse;
import com.lanvolix.ruelala.data.remote.response.LoginResponse;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own DataManager against the stand-in server: a member signs in and adds to the bag. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerServerTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void memberLogsInAndAddsASkuToTheCart() {
        // The manager is built directly, so these calls go through its own request setup without
        // any screen.
        DataManager dataManager = new DataManager();

        LoginResponse login = await(dataManager.login(emailLogin("ann@example.com", "password1")));
        assertTrue(login.isSuccessResponse());
        // Member id 1001 is the account behind the test credentials.
        assertEquals(1001L, login.data.userId.longValue());

        AddUpdateCartResponse added = await(dataManager.addToCart(new AddToCartPost(1, "5501", new AddToCartPostContext())));
        assertTrue(added.isSuccessResponse());
        GetCartItemCountResponse count = await(dataManager.getCartItemCount());
        // After the one add, the server counts one item in the bag.
        assertEquals(1, count.data.count);
    }

    @Test
    public void wrongPasswordIsRefused() {
        // awaitAnswer is used here, not await, so an error comes back as a value to inspect
        // instead of failing the test.
        Object answer = awaitAnswer(new DataManager().login(emailLogin("ann@example.com", "wrong")));
        // an HTTP error, or an answer without the member's ids
        assertTrue(answer instanceof Throwable || !((LoginResponse) answer).isSuccessResponse());
    }

    private static LoginPost emailLogin(String email, String password) {
        return new LoginPost.EmailLoginPostBuilder().setUsername(email).setPassword(password).build();
    }

    /** Waits for the first value, running the main looper that the app's calls answer on. */
    private static <T> T await(Observable<T> call) {
        Object answer = awaitAnswer(call);
        // An error is wrapped as the cause of an AssertionError, so the test fails with the
        // server's error attached.
        if (answer instanceof Throwable) {
            throw new AssertionError((Throwable) answer);
        }
        @SuppressWarnings("unchecked")
        T value = (T) answer;
        return value;
    }

    /** The first value or the error. */
    private static Object awaitAnswer(Observable<?> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Both the value and the error land in the same reference; a completion with no value
        // leaves it null, so the wait below never sees its condition hold.
        call.subscribe(result::set, result::set);
        // RxJava never emits null, so a non-null reference means an answer has arrived.
        StubServerRule.idleUntil(() -> result.get() != null);
        return result.get();
    }
}
