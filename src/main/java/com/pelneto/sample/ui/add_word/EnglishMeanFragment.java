/*
 * Shows a dictionary entry for a word in an embedded web container view. When the fragment's work
 * step runs, it reads a Topic from the arguments and, if one is present, starts a background task
 * with the topic's name; updateWeView starts the same task for later searches. Each task fetches a
 * page with Jsoup off the UI thread. Back on the UI thread, it hands either a URL or the page
 * HTML, as a data URL, to loadWebView. loadWebView attaches a protocol interceptor and a state
 * listener only while webViewWatched is false.
 */
package com.pelneto.sample.ui.add_word;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Category;
import com.pelneto.sample.model.Topic;
import com.pelneto.sample.utils.UIUtils;
import com.pelneto.sample.utils.UnsupportedProtcolInterceptor;
import com.pelneto.sample.utils.webview.LxWebContainerView;
import com.pelneto.sample.utils.webview.WebViewStateListener;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EnglishMeanFragment extends BaseFragment {
    private Topic topic;
    @BindView(R.id.webView)
    LxWebContainerView webContainerView;

    private List<Category> categories;
    private String imageLink = "";
    private float m_downX;
    Category category = null;
    // Set once the interceptor and listener are on the current view, so later searches add no more.
    private boolean webViewWatched;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_word;
    }

    @Override
    protected void work() {
        super.work();
        // Reset here so the view of this run gets its interceptor and listener on the first load.
        webViewWatched = false;
        // Without a topic nothing loads until updateWeView is called.
        this.topic = getArguments().getParcelable(Constant.TOPIC);
        if (topic != null) {
            new getData().execute(topic.name);
        }
    }

    public void updateWeView(String s) {
        // Each call starts a new task; AsyncTask.execute runs tasks one after another, so the last
        // page loaded comes from the last search.
        new getData().execute(s);
    }

    /**
     * Turns links into underlined text: <a href="x">go</a> becomes <u>go</u>. The \b after the
     * letter leaves tags such as <abbr> untouched, and .*? stops at the first '>' so each tag is
     * replaced on its own.
     */
    public String changeHTMLFormat(String text) {
        text = text.replaceAll("<[aA]\\b.*?>", "<u>");
        text = text.replaceAll("</[aA]>","</u>");
        return text;
    }
    private void loadWebView(String strLink) {

        // The view field is null when views are not bound, so a late task result is dropped
        // without loading.
        if (webContainerView != null) {
            // Added before loadUrl so the first load already passes through the interceptor.
            if (!webViewWatched) webContainerView.addLoadingInterceptor(new UnsupportedProtcolInterceptor(getActivity()));
            webContainerView.loadUrl(strLink);

            // All four callbacks are empty, so state changes have no effect here.
            if (!webViewWatched) webContainerView.addOnWebViewStateListener(new WebViewStateListener() {
                @Override
                public void onStartLoading(String url, Bitmap favicon) {
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                }

                @Override
                public void onFinishLoaded(String url) {
                }

                @Override
                public void onError(int errorCode, String description, String failingUrl) {
                }
            });
            webViewWatched = true;
        }
    }

    // Fetches and cleans the page, but hands back its URL for the web view to load
    class getData extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // Stays empty if URL encoding or the fetch fails, which onPostExecute reports with a
            // toast.
            String url = "";
            try {
                // The search word is form-encoded, so "ice cream" is sent as ice+cream.
                url = "https://krdict.korean.go.kr/m/eng/searchResult?nationCode=6&nation=eng&divSearch=search&pageNo=1&displayNum=10&preKeyword=&sort=&proverb=&examples=&mainSearchWord="+URLEncoder.encode(strings[0], "UTF-8");
                Log.e("Lumo url", url);
                Document doc = Jsoup.connect(url).get();
                // Only the first matching div is removed, and only from this local document, which
                // is discarded after the loop.
                Element div = doc.select("div.babla-extra-letter-set-line").first();
                if (div != null) {
                    div.remove();
                }

                Elements rawTexts = doc.getElementsByTag("link");
                if (rawTexts != null) {
                    for (Element e : rawTexts) {
                        removeUselessElements(e);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                url = "";
            }

            return url;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // An empty URL means the fetch failed; it is still passed to loadWebView afterwards.
            if (s.isEmpty() && webContainerView != null) {
                Toast.makeText(getActivity(), R.string.mean_not_loaded, Toast.LENGTH_SHORT).show();
            }
            loadWebView(s);
        }
    }

    /**
     * Walks the tree depth first: an element with children is recursed into, and each element with
     * no children and a tag other than "link" is removed from its parent.
     */
    private void removeUselessElements(Element element) {
        for (Element e : element.children()) {
            if (e.children().size() > 0) {
                removeUselessElements(e);
            } else {
                switch (e.tagName()) {
                    case "link":
                        break;
                    default:
                        Element parent = e.parent();
                        e.remove();
                        parent.insertChildren(0, e.children());
                        break;
                }
            }
        }
    }

    class getInfor extends AsyncTask<String, String, Topic> {
        Topic data;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread before doInBackground, so the field is set when the
            // background step writes into it.
            data = new Topic();
        }

        @Override
        protected Topic doInBackground(String... strings) {
            String word = strings[0];

            try {
                String url = "https://en.bab.la/dictionary/russian-english/" + word;
                Log.e("Lumo url", url);
                Document doc = Jsoup.connect(url).get();
                // On IOException this line is skipped and the Topic is still returned without
                // fetched text.
                data.data = doc.toString();
                Log.e("Lumo data", data.data);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return data;
        }

        @Override
        protected void onPostExecute(Topic topic) {
            super.onPostExecute(topic);
            if (data != null) {
                // Uses the field, which is the same object the task returned. The fetched page
                // text is passed to loadWebView as a data URL.
                loadWebView("data:text/html;charset=utf-8," + Uri.encode(data.data));
            }
            UIUtils.hideSoftKeyboard(getActivity());
        }
    }

    // get data japan dictionary
    class getDataJapan extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            String html = "";
            try {
                String url = "https://jisho.org/search/" + strings[0];
                Log.e("Lumo html", url);
                Document doc = Jsoup.connect(url).get();
                // On failure html stays empty, and an empty data URL is loaded below.
                html = doc.html();
            } catch (IOException e) {
                Log.e("Lumo loi", e.getMessage());
                e.printStackTrace();
            }
            return html;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.e("Lumo ket qua", s);
            // Uri.encode escapes the HTML so it survives as the body of a data URL.
            loadWebView("data:text/html;charset=utf-8," + Uri.encode(s));
        }
    }

    public class CustomWebViewClient extends WebViewClient {
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the app handled the URL, so link taps do not
            // navigate away.
            return true;
        }
    }
}
