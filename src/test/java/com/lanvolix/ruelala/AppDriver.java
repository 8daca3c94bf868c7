package com.lanvolix.ruelala;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortavan.common.autocomplete.PlaceAutocompleteActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a member would: starts the launcher, opens what it starts, fills and taps views. */
public final class AppDriver {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private AppDriver() {
    }

    /** Launches the manifest's launcher activity and opens the activity it starts. */
    public static Activity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return next(open(launch));
    }

    /**
     * Opens a link as the system does: the manifest's filters pick the app's activity for the
     * VIEW intent; returns the screen that activity opens.
     */
    public static Activity openLink(String url) {
        return openView(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /**
     * Starts an implicit intent of the app (a link, a notification's tap) as the system does, and
     * returns the screen that the activity it resolves to opens; the app's starts before it are
     * passed over.
     */
    public static Activity openView(Intent view) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // passed over
        }
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertTrue("no activity takes " + view, target != null);
        return next(open(new Intent(view).setClassName(target.activityInfo.packageName, target.activityInfo.name)));
    }

    /**
     * Waits until the activity starts another of the app's activities, and opens that one (the
     * system's screens, such as a permission request, are passed over).
     */
    public static Activity next(Activity from) {
        Intent intent = nextStarted(from, started -> started.getComponent() != null);
        // as the system does: the screen that is left pauses, the new one comes up, the old one
        // stops (and is destroyed when it finished)
        ActivityController<?> left = CONTROLLERS.get(from);
        if (left != null && !from.isDestroyed()) {
            left.pause();
        }
        Activity opened = open(intent);
        if (left != null && !from.isDestroyed()) {
            left.stop();
            if (from.isFinishing()) {
                left.destroy();
            }
        }
        return opened;
    }

    /**
     * Waits until the app (a widget's tap, a receiver, a service) starts an activity of this type,
     * passing over its other starts, and opens it.
     */
    public static Activity opened(Class<? extends Activity> type) {
        return open(startedActivity(type));
    }

    /** Waits until the app starts an activity of this type, passing over its other starts, and returns the start. */
    public static Intent startedActivity(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        StubServerRule.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            started[0] = next;
            return next != null;
        });
        return started[0];
    }

    /**
     * Waits until the activity starts a screen of this type for a result, and returns that start;
     * other starts before it (a permission request...) are passed over, in both of the shadow's
     * lists of started screens.
     */
    public static ShadowActivity.IntentForResult startedForResult(Activity from, Class<? extends Activity> type) {
        StubServerRule.idleUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
            while (next != null && (next.intent.getComponent() == null
                    || !type.getName().equals(next.intent.getComponent().getClassName()))) {
                shadowOf(from).getNextStartedActivityForResult();
                next = shadowOf(from).peekNextStartedActivityForResult();
            }
            return next != null;
        });
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        Intent plain = shadowOf(from).getNextStartedActivity();
        while (plain != null && !plain.filterEquals(started.intent)) {
            plain = shadowOf(from).getNextStartedActivity();
        }
        return started;
    }

    /**
     * Opens the older version's tab activity, as the widget's tap does, and signs the member in
     * through its first run's login; returns the tab activity, back in front.
     */
    public static Activity olderAppSignedIn(String email, String password) {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), RueLaLaActivity.class));
        signInThroughFirstRun(main, email, password);
        return main;
    }

    /** The screen of this tab of the older version's tab activity, with the member signed in. */
    public static Activity olderTab(String email, String password, RueLaLaActivity.Tab tab) {
        RueLaLaActivity main = (RueLaLaActivity) olderAppSignedIn(email, password);
        main.setCurrentTab(tab);
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Signs the member in through the first run that the older version's new tab activity opens, and brings it back in front. */
    public static void signInThroughFirstRun(Activity main, String email, String password) {
        ShadowActivity.IntentForResult firstRunStart = startedForResult(main, FirstRunActivity.class);
        Activity firstRun = open(firstRunStart.intent);
        tap(firstRun, R.id.first_run_member_sign_in_button);
        ShadowActivity.IntentForResult loginStart = startedForResult(firstRun, LoginActivity.class);
        Activity login = open(loginStart.intent);
        type(login, R.id.login_email, email);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_enter);
        returnResult(firstRun, loginStart, login);
        returnResult(main, firstRunStart, firstRun);
        controller(main).pause().resume();
    }

    /** Waits until the screen that the caller started for a result finishes, and hands its result to the caller. */
    public static void returnResult(Activity caller, ShadowActivity.IntentForResult started, Activity screen) {
        StubServerRule.idleUntil(screen::isFinishing);
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        StubServerRule.idleUntil(() -> true);
    }

    /**
     * Waits until the activity starts an intent with this action (a browser, a dialler...), passing
     * over the starts before it, and returns it.
     */
    public static Intent started(Activity from, String action) {
        return nextStarted(from, started -> action.equals(started.getAction()));
    }

    /**
     * Waits until the app starts a service of this type, passing over the other services it
     * starts, and returns the start (Robolectric's host runs no started service; a test runs it).
     */
    public static Intent startedService(Class<? extends Service> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        StubServerRule.idleUntil(() -> {
            Intent next = app.peekNextStartedService();
            while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                app.getNextStartedService();
                next = app.peekNextStartedService();
            }
            return next != null;
        });
        return app.getNextStartedService();
    }

    /** Waits until the activity starts an intent that passes the test, passing over the starts before it. */
    private static Intent nextStarted(Activity from, Predicate<Intent> wanted) {
        StubServerRule.idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && !wanted.test(next)) {
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Opens the address form's search from its street field; the search finds nothing, and its
     * last row lets the member type the address. Returns the form's fields: first name, last
     * name, street, apartment, zip, state, city, phone.
     */
    public static List<EditText> addressFormByHand(Activity activity) {
        List<EditText> fields = fields(activity, R.id.address_form);
        fields.get(2).requestFocus();
        ShadowActivity.IntentForResult started = startedForResult(activity, PlaceAutocompleteActivity.class);
        Activity search = open(started.intent);
        type(search, R.id.place_autocomplete_search_bar, "77 Elm");
        RecyclerView results = shown(search, R.id.place_autocomplete_list);
        StubServerRule.idleUntil(() -> results.getChildCount() == 1);
        tap(results.getChildAt(0));
        assertTrue(search.isFinishing());
        shadowOf(activity).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return fields;
    }

    /**
     * A page's main-frame request of the url, as a web view hands it to its client (the host's web
     * view loads no page, so a test plays a page's link or redirect through the client).
     */
    public static WebResourceRequest pageRequest(Uri url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** The controller of an activity that this driver opened (to pause, resume or stop it). */
    public static ActivityController<?> controller(Activity activity) {
        return CONTROLLERS.get(activity);
    }

    /**
     * Recreates an activity that this driver opened, as the system does when the screen turns
     * (its state saved, then restored in a new instance), and returns the new one.
     */
    public static Activity recreate(Activity activity) {
        ActivityController<?> controller = CONTROLLERS.remove(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the access gate's login form and returns the screen that opens. */
    public static Activity logIn(Activity gate, String email, String password) {
        tap(gate, R.id.accessGateLogInButton);
        return signIn(gate, email, password);
    }

    /** Fills in and sends the login form that the gate shows, and returns the screen that opens. */
    public static Activity signIn(Activity gate, String email, String password) {
        type(gate, R.id.signInEmailEditText, email);
        type(gate, R.id.signInPasswordEditText, password);
        tap(gate, R.id.signInLogInButton);
        return next(gate);
    }

    /** Logs in as the member from the launcher and closes the welcome mat of a first visit: the home. */
    public static Activity home(String email, String password) {
        Activity home = logIn(start(), email, password);
        tap(home, R.id.bf_welcomemat_close);
        return home;
    }

    /** Opens the product from its boutique's door on the home, and waits until its page shows it. */
    public static void openProduct(Activity home, String boutique, String product) {
        tapText(home, boutique);
        tapText(home, product);
        waitForTextOf(home, R.id.pdpInfoProductName, product);
    }

    /** Presses back, as the member does, and lets the screen that comes back settle. */
    public static void back(Activity activity) {
        activity.onBackPressed();
        StubServerRule.idleUntil(() -> true);
    }

    /** Waits until the text view is on screen with some text, and returns its text. */
    public static String textOf(Activity activity, int id) {
        StubServerRule.idleUntil(() -> activity.findViewById(id) instanceof TextView view
                && view.isShown() && view.getText().length() > 0);
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the view shows exactly this text (of the views with this id, as on pages stacked
     * one above another, any one).
     */
    public static void waitForTextOf(Activity activity, int id, String text) {
        StubServerRule.idleUntil(() -> withId(activity.getWindow().getDecorView(), id).stream()
                .anyMatch(view -> view instanceof TextView shown && text.equals(shown.getText().toString())));
    }

    /** The views with this id under the view, in layout order. */
    private static List<View> withId(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(withId(group.getChildAt(i), id));
            }
        }
        return found;
    }

    /** Waits until the view is on screen, and returns it. */
    @SuppressWarnings("unchecked")
    public static <V extends View> V shown(Activity activity, int id) {
        StubServerRule.idleUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return (V) activity.findViewById(id);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) shown(activity, id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        shown(activity, id).performClick();
    }

    /**
     * Waits until a view on the activity's screen shows exactly this text, and taps it or the
     * nearest of its parents that takes taps (a card, a tab; a list view's row as a list view's tap).
     */
    public static void tapText(Activity activity, String text) {
        tap(withText(activity, text));
    }

    /** Taps the view, or the nearest of its parents that takes taps, at once. */
    public static void tap(View view) {
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Touches the middle of the view and lifts the finger: a tap as the view's own touch handling sees it. */
    public static void touch(View view) {
        press(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Puts a finger down at this point of the view and lifts it, and lets the app settle. */
    private static void press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        StubServerRule.idleUntil(() -> true);
    }

    /**
     * Waits until the view is shown, and asserts that it has a size and lies whole within the
     * screen, not cut by a parent or the screen's edge; returns it.
     */
    public static <V extends View> V onScreen(Activity activity, int id) {
        V view = shown(activity, id);
        String name = activity.getResources().getResourceEntryName(id);
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        Rect visible = new Rect();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertTrue(name + " is off the screen or cut", view.getGlobalVisibleRect(visible)
                && visible.width() == view.getWidth() && visible.height() == view.getHeight()
                && visible.left >= 0 && visible.top >= 0
                && visible.right <= screen.widthPixels && visible.bottom <= screen.heightPixels);
        return view;
    }

    /**
     * Touches the middle of the view as a finger does, through the activity's window: a view that
     * lies on top of it takes the touch instead. Asserts first that the view is whole on the screen.
     */
    public static void touchOnScreen(Activity activity, int id) {
        View view = onScreen(activity, id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        View hit = topmostAt(window, x, y);
        View inside = hit;
        while (inside != null && inside != view) {
            inside = inside.getParent() instanceof View parent ? parent : null;
        }
        assertTrue(activity.getResources().getResourceEntryName(id) + " is covered by " + hit, inside == view);
        press(window, x, y);
    }

    /** The view drawn last at this point of the window: the one a finger touches there. */
    private static View topmostAt(View view, float x, float y) {
        if (view instanceof ViewGroup group) {
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth()
                        && y >= at[1] && y < at[1] + child.getHeight()) {
                    return topmostAt(child, x, y);
                }
            }
        }
        return view;
    }

    /** Types the query into the search page's field and submits it, as the keyboard's search key does. */
    public static void search(Activity home, String query) {
        EditText input = shown(home, R.id.view_search_input);
        input.setText(query);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Holds Back down until the press turns long (the key's repeat with the long-press flag). */
    public static void longPressBack(Activity activity) {
        KeyEvent down = new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0);
        activity.dispatchKeyEvent(down);
        activity.dispatchKeyEvent(KeyEvent.changeTimeRepeat(down, down.getEventTime() + 600, 1, KeyEvent.FLAG_LONG_PRESS));
        StubServerRule.idleUntil(() -> true);
    }

    /** Waits until a settings page shows on the activity, and returns it. */
    public static PreferenceFragmentCompat settings(Activity activity) {
        PreferenceFragmentCompat[] page = new PreferenceFragmentCompat[1];
        StubServerRule.idleUntil(() -> {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PreferenceFragmentCompat settings && settings.isVisible()) {
                    page[0] = settings;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Scrolls the settings page to the setting with this key and taps its row. */
    public static void tapSetting(Activity activity, String key) {
        PreferenceFragmentCompat page = settings(activity);
        page.scrollToPreference(key);
        StubServerRule.idleUntil(() -> true);
        tapText(activity, page.findPreference(key).getTitle().toString());
    }

    /** Waits until the showing dialog (the latest, as one may follow a progress dialog) shows exactly this text, and taps it. */
    public static void tapInDialog(String text) {
        View[] found = new View[1];
        StubServerRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (found[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text::equals)) != null);
        tap(found[0]);
    }

    /** Waits until a view on the activity's screen shows exactly this text, and returns it. */
    public static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Waits until a view under the root (a dialog's window, a list) shows exactly this text, and returns it. */
    public static View withText(View root, String text) {
        View[] found = new View[1];
        StubServerRule.idleUntil(() -> (found[0] = find(root, text::equals)) != null);
        return found[0];
    }

    /** Waits until the activity's window, or a dialog, shows the text (a snackbar, a form error...). */
    public static void waitForText(Activity activity, String text) {
        StubServerRule.idleUntil(() -> hasText(activity.getWindow().getDecorView(), text)
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)));
    }

    /** Whether a view on the activity's screen shows exactly this text. */
    public static boolean showsText(Activity activity, String text) {
        return hasText(activity.getWindow().getDecorView(), text::equals);
    }

    /**
     * Waits until a row of the list (of the lists with this id, as on pages stacked one above
     * another, any one) shows text that contains this, and returns the row.
     */
    public static View rowWith(Activity activity, int listId, String text) {
        View[] row = new View[1];
        StubServerRule.idleUntil(() -> {
            for (View list : withId(activity.getWindow().getDecorView(), listId)) {
                for (int i = 0; list instanceof ViewGroup group && i < group.getChildCount(); i++) {
                    if (hasText(group.getChildAt(i), text)) {
                        row[0] = group.getChildAt(i);
                    }
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Waits until the form is on screen, and returns its text fields in layout order. */
    public static List<EditText> fields(Activity activity, int formId) {
        List<EditText> fields = new ArrayList<>();
        collect(shown(activity, formId), EditText.class, fields);
        return fields;
    }

    /** Types the values into the fields, the first value into the first field. */
    public static void fill(List<EditText> fields, String... values) {
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
    }

    /** The views of this type under the view, in layout order. */
    public static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    /** Whether a view under this one shows text that contains this. */
    public static boolean hasText(View view, String text) {
        return hasText(view, shown -> shown.contains(text));
    }

    private static boolean hasText(View view, Predicate<String> test) {
        return find(view, test) != null;
    }

    /** The first shown text view under the view whose text passes the test, or null. */
    private static View find(View view, Predicate<String> test) {
        if (view instanceof TextView && view.isShown() && test.test(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
