/*
 * Robolectric tests that host EnglishMeanFragment in MainActivity with a Topic argument and check
 * three things: which dictionary URL its WebView loads, how its WebViewClient routes links, and
 * how it rewrites HTML. Network calls go to StubServer, which is started once for the class.
 * show() builds and attaches the fragment, then blocks until the shadow WebView has recorded a
 * URL, which loaded() reads back.
 */
package com.pelneto.sample.ui.add_word;

import static com.pelneto.sample.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelneto.sample.Constant;
import com.pelneto.sample.MainActivity;
import com.pelneto.sample.TestSupport;
import com.pelneto.sample.model.Topic;
import com.pelneto.stubs.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnglishMeanFragmentTest {
    private static final String SEARCH = "https://krdict.korean.go.kr/m/eng/searchResult?nationCode=6&nation=eng"
            + "&divSearch=search&pageNo=1&displayNum=10&preKeyword=&sort=&proverb=&examples=&mainSearchWord=";
    private MainActivity activity;
    private EnglishMeanFragment fragment;
    private WebView webView;

    @BeforeClass
    public static void startStubs() throws Exception {
        StubServer.start();
    }

    private void show(String word) throws Exception {
        Topic topic = new Topic();
        topic.name = word;
        Bundle arguments = new Bundle();
        arguments.putParcelable(Constant.TOPIC, topic);
        fragment = new EnglishMeanFragment();
        fragment.setArguments(arguments);
        activity = Robolectric.setupActivity(MainActivity.class);
        // commitNow attaches the fragment synchronously, so webContainerView already exists when
        // the next line reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        webView = (WebView) fragment.webContainerView.getChildAt(0);
        await(() -> loaded() != null);
    }

    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void loadsTheDictionaryPageOfTheTopicThenOfAnotherWord() throws Exception {
        show("사과");
        assertEquals(SEARCH + "%EC%82%AC%EA%B3%BC", loaded());
        fragment.updateWeView("학교");
        // The first word's encoding ends in %BC and the second's in %90, so this wait ends only
        // once the second load has been recorded.
        await(() -> loaded().endsWith("%90"));
        assertEquals(SEARCH + "%ED%95%99%EA%B5%90", loaded());
    }

    @Test
    public void withNoDictionaryTheWebViewIsHandedTheEmptyString() throws Exception {
        TestSupport.withNothingAt("https.proxyPort", () -> show("사과"));
        assertEquals("", loaded());
    }

    @Test
    public void linksAWebViewCannotOpenGoToAnotherApp() throws Exception {
        show("물");
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // false leaves the dictionary URL for the WebView to load; true means the client handled
        // the link itself, here by starting an ACTION_VIEW intent that the shadow activity reports
        // next.
        assertFalse(client.shouldOverrideUrlLoading(webView, SEARCH + "사과"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:teacher@example.com"));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("mailto:teacher@example.com", sent.getDataString());
    }

    @Test
    public void changeHTMLFormatTurnsAnchorsIntoUnderlines() {
        // The opening tag is upper case and the closing tag lower case, so the rewrite has to
        // ignore case; the href attribute is dropped with the tag.
        assertEquals("see <u>사과</u>!", new EnglishMeanFragment().changeHTMLFormat("see <A href=\"#\">사과</a>!"));
    }
}
