/*
 * Runs the add-word screen: it gathers a word and its details, saves them as one row of a local
 * SQLite table keyed by the word, speaks the word, and shows a dictionary page for it in a child
 * EnglishMeanFragment. work(), called by BaseFragment after binding, creates the speech engine and
 * onDestroyView shuts it down, so each view gets its own engine. A picture chosen in the picker
 * arrives in onActivityResult and waits in picture until the next save.
 */
package com.pelneto.sample.ui.add_word;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelneto.sample.Constant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Topic;

import java.util.Locale;

public class AddWordFragment extends BaseFragment {
    private static final int REQUEST_PICTURE = 1;

    ImageView imgView;
    EditText etNewWord;
    EditText etSpell;
    EditText etMean;
    EditText etExample;
    EditText etMeanExample;
    Spinner spCategory;
    ImageView imageView;
    TextView txtGroupName;
    TextView txtUpdate;
    Spinner spGroupName;
    CheckBox cbLearnWord;
    EditText etYourMean;
    ImageView imgGenerate;
    NestedScrollView nestedScrollView;

    private TextToSpeech textToSpeech;
    /**
     * Content URI of the picked picture; it stays null until one is picked and is then saved as
     * null.
     */
    private String picture;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_word;
    }

    @Override
    protected void work() {
        super.work();
        // The listener runs once the engine has started; Korean is set only on SUCCESS, so a
        // failed start leaves the engine's default language.
        textToSpeech = new TextToSpeech(getContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.KOREAN);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Shut down before super, which clears the bound views; a new engine is made in work() if
        // the view is created again.
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    public void onClick(View view) {
        String word = etNewWord.getText().toString().trim();
        // Only save and generate need a word, and a trimmed blank counts as empty; cancel, spell,
        // picture and group still act when the word is empty.
        if (word.isEmpty() && (view.getId() == R.id.layout_favourite || view.getId() == R.id.img_generate)) {
            etNewWord.setError(getString(R.string.word_empty));
            return;
        }
        switch (view.getId()) {
            case R.id.layout_favourite:
                save(word);
                break;
            case R.id.layout_cancel:
                getFragmentManager().popBackStack();
                break;
            case R.id.img_spell:
            case R.id.et_spell:
                // QUEUE_FLUSH cuts off anything still being spoken, and the word doubles as the
                // utterance id.
                textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null, word);
                break;
            case R.id.img_generate:
                // An EnglishMeanFragment already in layout_mean is updated in place, so repeated
                // generates keep one fragment; otherwise a new one gets a Topic naming the word.
                Fragment shown = getChildFragmentManager().findFragmentById(R.id.layout_mean);
                if (shown instanceof EnglishMeanFragment) {
                    ((EnglishMeanFragment) shown).updateWeView(word);
                } else {
                    Topic topic = new Topic();
                    topic.name = word;
                    Bundle arguments = new Bundle();
                    arguments.putParcelable(Constant.TOPIC, topic);
                    EnglishMeanFragment meaning = new EnglishMeanFragment();
                    meaning.setArguments(arguments);
                    getChildFragmentManager().beginTransaction().replace(R.id.layout_mean, meaning).commit();
                }
                break;
            case R.id.imageView:
                // The chosen image comes back to onActivityResult under REQUEST_PICTURE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
                break;
            case R.id.txt_group_name:
                spGroupName.performClick();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data leaves the previous picture in place.
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && data != null) {
            picture = data.getDataString();
            imgView.setImageURI(data.getData());
        }
    }

    /**
     * Reads every field at save time. Spinner items go through String.valueOf, so no selection
     * stores "null"; learn goes into its INTEGER column as 1 or 0.
     */
    private void save(String word) {
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("spell", etSpell.getText().toString());
        values.put("mean", etMean.getText().toString());
        values.put("example", etExample.getText().toString());
        values.put("mean_example", etMeanExample.getText().toString());
        values.put("your_mean", etYourMean.getText().toString());
        values.put("category", String.valueOf(spCategory.getSelectedItem()));
        values.put("group_name", String.valueOf(spGroupName.getSelectedItem()));
        values.put("learn", cbLearnWord.isChecked());
        values.put("picture", picture);
        try (SQLiteDatabase db = new WordDatabase(getContext()).getWritableDatabase()) {
            // word is the primary key and conflicts replace, so saving "사과" again with a new
            // meaning overwrites its row instead of adding a second.
            db.insertWithOnConflict(WordDatabase.WORDS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
        Toast.makeText(getContext(), R.string.word_saved, Toast.LENGTH_SHORT).show();
    }

    /** The saved words, one row a word. */
    static class WordDatabase extends SQLiteOpenHelper {
        static final String WORDS = "words";

        WordDatabase(Context context) {
            // onCreate runs the first time words.db is opened at version 1.
            super(context, "words.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column order here is the order SELECT * returns.
            db.execSQL("CREATE TABLE words (word TEXT PRIMARY KEY, spell TEXT, mean TEXT, example TEXT,"
                    + " mean_example TEXT, your_mean TEXT, category TEXT, group_name TEXT, learn INTEGER, picture TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
