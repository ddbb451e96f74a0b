/*
 * App-wide constants. The SOAP endpoint and namespace are combined with the remote method names by
 * the asyntask classes to build each request and its SOAP action. The rest are storage folder
 * names with a path derived from them, permission names with request and result codes, intent
 * extra keys, and small integer codes for modes and permission states. Many fields are public
 * static but not final, so any code can reassign them at run time.
 */
package com.pelneto.sample;

import android.os.Environment;

public class Constant {
    /**
     * Each task passes this to HttpTransportSE, so every request shown goes to this one endpoint.
     */
    public static final String SERVER_URL = "http://lessons-server.example/webservice.asmx?WSDL";
    /**
     * Serves as the namespace of the request element and as the prefix of the SOAP action, e.g.
     * NAMESPACE + GET_COUNT_ENGLISH_LESSON. The action is built by plain concatenation, so the
     * trailing slash is part of every action string.
     */
    public static final String NAMESPACE = "http://tempuri.org/";

    /**
     * Remote operation names. Each value is sent both as the request element name and inside the
     * action string, so it must match the service's operation name exactly.
     */
    public static final String GET_TOPIC_ALL = "getTopicEnglishes";
    public static final String GET_TOPIC_WITH_PAGE = "getTopicEnglishesWithPage";
    public static final String GET_TOPIC_RANDOM = "getTopicEnglishRandom";
    public static final String GET_SHUFFLE_TOPIC = "getShuffleTopicEnglish";
    public static final String GET_NEW_TOPIC = "getNewTopicEnglish";
    public static final String GET_COUNT_TOPIC = "getCountTopicEnglish";
    public static final String GET_TOPIC_WITH_INDEX = "getTopicEnglishWithIndex";
    public static final String GET_TOPIC_WITH_PAGE_AND_TYPE = "getTopicEnglishsWithPageAndType";
    /**
     * The task classes refer to these by constant name, so only the string value reaches the
     * server; changing a value changes which operation is called.
     */
    public static final String GET_SEARCH_ENGLISH_LESSON = "searchLessonKorean";
    public static final String GET_COUNT_ENGLISH_LESSON = "getCountLessonKorean";
    public static final String GET_SHUFFLE_ENGLISH_LESSON = "getShuffleLessonKorean";
    public static final String GET_NEW_ENGLISH_LESSON = "getNewLessonKorean";

    public static final String GET_ENGLISH_LESSON_WITH_PAGE = "getLessonKoreanWithPage";
    public static final String INSERT_REG_ID_ENGLISH = "insertRegIDEnglish";
    public static final String UPDATE_TOPIC = "updateTopic";
    public static final String COMICS = "comics";
    public static final String COMIC_CHAPTERS = "comicChapters";
    public static final String COMIC_VIEW = "comicView";
    public static final String COMIC_FROM_NOTIFICATION = "comic_from_notifi";
    public static final String VOCABULARY_FROM_QUOTE = "vocabulary_from_quote";
    public static final String YONG_CHENG = "SAMPLEKEY";
    public static final String NEWS = "news_korean";
    /**
     * Plain int codes, not an enum, and codes from different groups share values: VIEW and
     * OPTION_SAVE are both 3, RANDOM and OPTION_SEND_EMAIL 4, SAVE and OPTION_SHARE_FACE 5,
     * SEARCH, FAVOURITE and OPTION_GET_TEXT 6. Compare a code only against its own group.
     */
    public static final int SHOW_ALL = 0;
    public static final int UPDATE = 1;
    public static final int VIEW = 3;
    public static final int OPTION_SAVE = 3;
    public static final int OPTION_SEND_EMAIL = 4;
    public static final int OPTION_SHARE_FACE = 5;
    public static final int OPTION_GET_TEXT = 6;
    public static final int RANDOM = 4;
    public static final int SAVE = 5;
    public static final int SEARCH = 6;
    public static final int FAVOURITE = 6;
    /**
     * These names are non-final, but FOlDER_PATH copies FOLDER_NAME once at class initialization
     * and FOLDER_LESSON_NAME is a separate literal, so reassigning a name later leaves both
     * unchanged.
     */
    public static String FOLDER_NAME = "QUOTES";
    public static String FOLDER_IMAGE = "IMAGE";
    public static String FOLDER_LESSON = "LESSON";
    /**
     * A literal join of FOLDER_NAME and FOLDER_LESSON; editing either of those does not update it.
     */
    public static String FOLDER_LESSON_NAME = "QUOTES/LESSON";
    public static String LESSON_NAME_TEMP = "temp.html";
    /**
     * Evaluated once when the class loads; an external storage root of /sdcard gives
     * /sdcard/QUOTES.
     */
    public static String FOlDER_PATH = Environment.getExternalStorageDirectory() + "/" + FOLDER_NAME;
    /**
     * Both end in an empty id= query parameter, so an identifier is appended directly to form a
     * full link.
     */
    public static String LINK_VIEW = "http://drive.google.com/uc?export=view&id=";
    public static String LINK_DOWN = "https://drive.google.com/uc?export=download&id=";
    /**
     * Both storage permission names in one public, non-final array whose elements any code can
     * replace.
     */
    public static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static int EDIT_GROUP_ACTIVITY_REQUEST_CODE = 77;
    public static int EDIT_GROUP_ACTIVITY_RESULT_CODE = 11;
    public static String TOPIC_ID = "topic_id";
    public static String TOPIC = "topic";
    public static String WORD = "word";
    public static String ALARM_ID = "alarm_id";
    public static int LEARN_CATEGORY = 0;
    public static int LEARN_CATEGORY_LIST = 1;
    public static int  LEARN_WORD_BY_HEART = 2;
    public static String LEARN_TYPE = "learn_type";
    /**
     * The request codes (1, 77, 123, 3344, 5334) are distinct from each other, and so are the
     * result codes (11, 76, 323).
     */
    public static final int REQUEST_CODE_RING_TONE = 5334;
    public static final int REQUEST_CODE_NOTIFICATION = 123;
    public static final int RESULT_CODE_NOTIFICATION = 323;
    public static final int REQUEST_DRAW_PERMISSION = 3344;
    public static String MULTIPLE_CHOICE = "multiple_choice";


    public static String NEW_WORD_TEXT_MSG = "new_word_text_msg";
    public static final int RESULT_CODE_FROM_DEVICE = 76;
    public static String CATEGORY = "category";


    public static String PLAY = "play";
    public static String PAUSE = "pause";
    public static String SHARE = "share";
    public static String POSITION = "position";
    public static int HISTORY = 1;
    public static String COMIC_ID = "comic_id";
    public static String GROUP_NAME = "group_name";
    public static String NEW_WORD_TOPIC_ID = "new_word_topic_id";
    public static String LINK = "link";

    public static int URI_NOT_EXIST = 100000;

    /**
     * Permission-state codes: GRANTED is 0, DENIED is 1, and BLOCKED_OR_NEVER_ASKED is derived as
     * DENIED + 1 = 2, so all three stay distinct. Changing DENIED moves the blocked code with it.
     */
    public static final int GRANTED = 0;
    public static final int DENIED = 1;
    public static final int BLOCKED_OR_NEVER_ASKED = (DENIED + 1);
}
