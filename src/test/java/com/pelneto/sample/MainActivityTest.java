/*
 * Drives MainActivity through its clicks under Robolectric against the StubServer, which starts
 * once for the class; each test gets a fresh activity. click() performs a click and then lets the
 * main looper run briefly, and listed() reads the lesson list's rows straight from its adapter.
 */
package com.pelneto.sample;

import static com.pelneto.sample.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelneto.sample.ui.add_word.AddWordFragment;
import com.pelneto.stubs.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @BeforeClass
    public static void startStubs() throws Exception {
        StubServer.start();
    }

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        // With a condition already true, await skips its loop and only idles the main looper once
        // for 50 ms, which runs work the click posted.
        await(() -> true);
    }

    /** The name shown in each row of the lesson list. */
    private List<String> listed() {
        RecyclerView.Adapter adapter = activity.rcDetail.getAdapter();
        List<String> names = new ArrayList<>();
        // A null adapter, before any lesson task answers, yields an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Creating and binding each row through the adapter reads every item, not only those
            // laid out on screen.
            RecyclerView.ViewHolder row = adapter.createViewHolder(activity.rcDetail, 0);
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView).getText().toString());
        }
        return names;
    }

    @Test
    public void lessonListsThePageOneLessons() throws Exception {
        click(R.id.layout_lesson);
        // Polls until a task has set an adapter, for up to await's 200 rounds of 50 ms.
        await(() -> !listed().isEmpty());
        // The first five lesson names in order, matching ids 1 to 5 of page 1.
        assertEquals(List.of("인사하기", "자기소개", "숫자", "시간 묻기", "식당에서"), listed());
    }

    @Test
    public void lessonSaysWhenTheLessonsCouldNotBeLoaded() throws Exception {
        // Moves http.proxyPort to a port with nothing listening and restores it afterwards, so the
        // lesson request is expected to fail and raise the toast.
        TestSupport.withNothingAt("http.proxyPort", () -> {
            click(R.id.layout_lesson);
            await(() -> ShadowToast.getLatestToast() != null);
        });
        assertEquals(activity.getString(R.string.lessons_not_loaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quoteLearnListsEveryLesson() throws Exception {
        click(R.id.tv_quote_learn);
        await(() -> !listed().isEmpty());
        List<String> names = listed();
        // All 12 lessons, the count that CountLessonTask reports in LessonTasksTest.
        assertEquals(12, names.size());
        assertTrue(names.containsAll(List.of("인사하기", "쇼핑", "작별 인사")));
    }

    @Test
    public void vocabularyOpensTheAddWordScreenAndBackReturns() throws Exception {
        click(R.id.layout_vocabulary);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof AddWordFragment);
        activity.onBackPressed();
        // The back-stack pop runs asynchronously, so the looper is idled before checking.
        await(() -> true);
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void settingOpensThisAppsSettingsPage() throws Exception {
        click(R.id.layout_setting);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        // The app's package is com.pelneto.sample, so the settings intent's data is "package:"
        // followed by that name.
        assertEquals("package:com.pelneto.sample", intent.getDataString());
    }

    @Test
    public void signInShowsTheNameAndTheAvatarSignsOut() throws Exception {
        click(R.id.btnLoginFacebook);
        // The name shown is what signIn() returned, which the test expects to equal the user.name
        // property.
        assertEquals(System.getProperty("user.name"), activity.txtName.getText().toString());
        assertEquals(List.of(View.GONE, View.VISIBLE, View.VISIBLE), shown());
        click(R.id.imgAvatar);
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE), shown());
    }

    private List<Integer> shown() {
        return List.of(activity.btnLogin.getVisibility(), activity.txtName.getVisibility(), activity.imgAvatar.getVisibility());
    }
}
