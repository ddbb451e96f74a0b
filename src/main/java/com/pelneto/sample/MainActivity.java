/*
 * Runs the main screen: onClick dispatches on the clicked view's id to sign in or out, load
 * lessons, open the add-word screen or open the app's settings page. Both lesson entries start a
 * background task whose callback, showLessons, replaces rcDetail's adapter with one over the
 * returned topics.
 */
package com.pelneto.sample;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.pelneto.sample.asyntask.EnglishLessonShuffleTask;
import com.pelneto.sample.asyntask.EnglishLessonWithPageTask;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.sample.ui.add_word.AddWordFragment;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.stubs.FacebookSignIn;

import java.util.List;

public class MainActivity extends FragmentActivity {
    ImageView imgView;
    RelativeLayout layoutLogin;
    Button btnLogin;
    TextView txtName;
    CirclePhoto imgAvatar;
    TextView txtSetting;
    TextView txtDanhNgon;
    RecyclerView rcDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // A RecyclerView with no layout manager shows no rows; setting one here makes every
        // adapter that showLessons sets later appear as a vertical list.
        rcDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLoginFacebook:
                txtName.setText(FacebookSignIn.signIn());
                showSignedIn(true);
                break;
            case R.id.imgAvatar:
                FacebookSignIn.signOut();
                showSignedIn(false);
                break;
            case R.id.layout_quote_learn:
            case R.id.tv_quote_learn:
                // A new task starts on each click; its two-argument callback matches showLessons,
                // so the result replaces whatever list is shown.
                new EnglishLessonShuffleTask(this::showLessons).execute();
                break;
            case R.id.layout_vocabulary:
                // Adds over android.R.id.content rather than replacing it, so the main layout
                // stays underneath; the back-stack entry lets Back, or the fragment's cancel,
                // remove it again.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new AddWordFragment())
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.layout_lesson:
                // Asks for page 1 and drops the third callback flag, so only that one page is ever
                // shown from here.
                new EnglishLessonWithPageTask((topics, connectionError, isNext) -> showLessons(topics, connectionError))
                        .execute(1);
                break;
            case R.id.layout_setting:
                // Uri.fromParts gives "package:" plus the package name, which is the data this
                // settings action needs to open this app's own details page.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null)));
                break;
        }
    }

    private void showSignedIn(boolean signedIn) {
        btnLogin.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        txtName.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        imgAvatar.setVisibility(signedIn ? View.VISIBLE : View.GONE);
    }

    /**
     * topics must be non-null, since the adapter calls size() and get() on it; on a connection
     * error the toast shows and the adapter is still replaced with whatever the task passed.
     */
    private void showLessons(final List<Topic> topics, boolean connectionError) {
        if (connectionError) {
            Toast.makeText(this, R.string.lessons_not_loaded, Toast.LENGTH_SHORT).show();
        }
        rcDetail.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // simple_list_item_1 has a TextView as its root, which is what onBindViewHolder
                // casts itemView to.
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(topics.get(position).name);
            }

            @Override
            public int getItemCount() {
                return topics.size();
            }
        });
    }
}
