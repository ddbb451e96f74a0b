/*
 * Drives AddWordFragment inside a fresh MainActivity for each test, opened by clicking the
 * vocabulary entry. Saved rows are read back through a second WordDatabase helper on the same
 * file, and each row is joined into one string with "|" in column order, so a single string per
 * word shows every stored field.
 */
package com.pelneto.sample.ui.add_word;

import static com.pelneto.sample.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;

import com.pelneto.sample.MainActivity;
import com.pelneto.sample.R;
import com.pelneto.stubs.StubServer;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddWordFragmentTest {
    private MainActivity activity;
    private AddWordFragment screen;

    @BeforeClass
    public static void startStubs() throws Exception {
        StubServer.start();
    }

    @Before
    public void open() throws Exception {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.layout_vocabulary).performClick();
        await(() -> true);
        // The fragment sits in android.R.id.content, where MainActivity added it.
        screen = (AddWordFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void click(int id) throws Exception {
        screen.getView().findViewById(id).performClick();
        await(() -> true);
    }

    private List<String> saved() {
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = new AddWordFragment.WordDatabase(activity).getReadableDatabase()
                .rawQuery("SELECT * FROM words", null)) {
            while (cursor.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString on a null column gives null, which String.join writes as "null".
                    row.add(cursor.getString(i));
                }
                rows.add(String.join("|", row));
            }
        }
        return rows;
    }

    @Test
    public void savesTheWordWithItsFieldsAndUpdatesItWhenSavedAgain() throws Exception {
        screen.etNewWord.setText("사과");
        screen.etSpell.setText("sagwa");
        screen.etMean.setText("apple");
        screen.etExample.setText("사과를 먹어요");
        screen.etMeanExample.setText("I eat an apple");
        screen.etYourMean.setText("red fruit");
        // Position 1 of the group spinner, shown as Food in the expected row; the category spinner
        // stays at its first item, Noun.
        screen.spGroupName.setSelection(1);
        screen.cbLearnWord.setChecked(true);
        click(R.id.layout_favourite);
        // Columns in CREATE order: word, spell, mean, example, mean_example, your_mean, category,
        // group_name, then learn as 1 and picture as null, since no picture was picked.
        assertEquals(List.of("사과|sagwa|apple|사과를 먹어요|I eat an apple|red fruit|Noun|Food|1|null"), saved());
        assertEquals(activity.getString(R.string.word_saved), ShadowToast.getTextOfLatestToast());

        screen.etMean.setText("apology");
        click(R.id.layout_favourite);
        // Still one row: the second save replaced the first under the same word, with only the
        // meaning changed.
        assertEquals(List.of("사과|sagwa|apology|사과를 먹어요|I eat an apple|red fruit|Noun|Food|1|null"), saved());
    }

    @Test
    public void anEmptyWordIsNotSaved() throws Exception {
        click(R.id.layout_favourite);
        assertEquals(activity.getString(R.string.word_empty), screen.etNewWord.getError().toString());
        // The empty-word check returns before save, so the table stays empty.
        assertEquals(List.of(), saved());
    }

    @Test
    public void spellSpeaksTheWordInKorean() throws Exception {
        screen.etNewWord.setText("학교");
        click(R.id.img_spell);
        // Robolectric's shadow engine records the last text spoken.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("학교", speech.getLastSpokenText());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
        // Korean is set only because the callback reported SUCCESS.
        assertEquals(Locale.KOREAN, speech.getCurrentLanguage());
    }

    @Test
    public void generateLoadsTheWordsDictionaryPageThenUpdatesIt() throws Exception {
        screen.etNewWord.setText("학교");
        click(R.id.img_generate);
        // The first generate created the child fragment in layout_mean.
        EnglishMeanFragment meaning = (EnglishMeanFragment) screen.getChildFragmentManager().findFragmentById(R.id.layout_mean);
        // LxWebContainerView's only child is the WebView it created.
        WebView webView = (WebView) meaning.webContainerView.getChildAt(0);
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);
        // The URL is expected to be a search-result page whose last parameter, mainSearchWord,
        // carries the word.
        assertTrue(shadowOf(webView).getLastLoadedUrl().matches("https://krdict.korean.go.kr/m/eng/searchResult\\?.*&mainSearchWord=%ED%95%99%EA%B5%90"));

        screen.etNewWord.setText("사과");
        click(R.id.img_generate);
        await(() -> shadowOf(webView).getLastLoadedUrl().endsWith("=%EC%82%AC%EA%B3%BC"));
        // The second generate updated the same fragment instead of replacing it.
        assertEquals(meaning, screen.getChildFragmentManager().findFragmentById(R.id.layout_mean));
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("&mainSearchWord=%EC%82%AC%EA%B3%BC"));
    }

    @Test
    public void thePickedPictureShowsAndIsSavedWithTheWord() throws Exception {
        click(R.id.imageView);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(List.of(Intent.ACTION_GET_CONTENT, "image/*"), List.of(pick.getAction(), pick.getType()));
        Uri picture = Uri.parse("content://pictures/1");
        // Registering a stream for the URI lets setImageURI open it through the content resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[8]));
        // Delivers the picker's result as if the user chose that URI, which reaches the fragment's
        // onActivityResult with RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        assertNotNull(screen.imgView.getDrawable());

        screen.etNewWord.setText("물");
        click(R.id.layout_favourite);
        // The greedy regex strips everything up to the last "|", leaving the picture column.
        assertEquals("content://pictures/1", saved().get(0).replaceAll(".*\\|", ""));
    }

    @Test
    public void cancelReturnsToTheMainScreen() throws Exception {
        click(R.id.layout_cancel);
        // Cancel popped the back stack, so nothing remains in android.R.id.content.
        assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // The main layout, which stayed under the added fragment, is still showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_lesson).getVisibility());
    }
}
