/*
 * Runs each lesson task against the StubServer, records what its callback hands back in answers,
 * and compares once await sees the expected number of entries. The expectations fit twelve lessons
 * with five to a page.
 */
package com.pelneto.sample.asyntask;

import static com.pelneto.sample.TestSupport.await;
import static org.junit.Assert.assertEquals;

import com.pelneto.sample.TestSupport;
import com.pelneto.sample.gallery.model.Topic;
import com.pelneto.stubs.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonTasksTest {
    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<Object> answers = new ArrayList<>();

    @BeforeClass
    public static void startStubs() throws Exception {
        StubServer.start();
    }

    /**
     * Reduces topics to their ids so whole pages compare as plain lists.
     */
    private static List<Integer> ids(List<Topic> topics) {
        return topics.stream().map(topic -> topic.id).collect(Collectors.toList());
    }

    @Test
    public void countsTheLessons() throws Exception {
        new CountLessonTask(answers::add).execute();
        await(() -> !answers.isEmpty());
        assertEquals(List.of(12), answers);
    }

    @Test
    public void pagesTellWhetherMoreFollow() throws Exception {
        EnglishLessonWithPageTask.CallBackTask callBack = (topics, connectionError, isNext) -> {
            answers.add(ids(topics));
            answers.add(connectionError);
            answers.add(isNext);
        };
        new EnglishLessonWithPageTask(callBack).execute(1);
        await(() -> answers.size() == 3);
        new EnglishLessonWithPageTask(callBack).execute(3);
        await(() -> answers.size() == 6);
        // Page 1 holds ids 1 to 5 with more to follow; page 3 holds the remaining 11 and 12, so
        // its isNext is false.
        assertEquals(List.of(List.of(1, 2, 3, 4, 5), false, true, List.of(11, 12), false, false), answers);
    }

    @Test
    public void newLessonsComeNewestFirst() throws Exception {
        new EnglishLessonNewTask((topics, connectionError) -> {
            answers.add(ids(topics));
            answers.add(connectionError);
        }).execute(2);
        await(() -> answers.size() == 2);
        // For argument 2, the newest-first task returns ids 10 down to 6.
        assertEquals(List.of(List.of(10, 9, 8, 7, 6), false), answers);
    }

    @Test
    public void searchFindsTheMatchingLessonsIgnoringCase() throws Exception {
        List<Topic> found = new ArrayList<>();
        new EnglishLessonSearchTask((topics, connectionError) -> found.addAll(topics)).execute("HELLO");
        await(() -> !found.isEmpty());
        // The upper-case query still finds lessons 1 and 12, in that order, and lesson 1 comes
        // back with every field filled.
        assertEquals(List.of(1, 12), ids(found));
        Topic first = found.get(0);
        assertEquals(List.of("인사하기", "Kim Minji", "Hello! Saying hello: 안녕하세요.", "lesson1.mp3"),
                List.of(first.name, first.author, first.content, first.sound));
    }

    @Test
    public void shuffleHoldsEveryLessonOnce() throws Exception {
        // Sorting the ids first lets any shuffled order pass while still requiring each of the 12
        // exactly once.
        new EnglishLessonShuffleTask((topics, connectionError) -> answers.add(ids(topics).stream().sorted().collect(Collectors.toList())))
                .execute();
        await(() -> !answers.isEmpty());
        assertEquals(List.of(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)), answers);
    }

    @Test
    public void withNoServiceTheCountIsZeroAndListsReportAConnectionError() throws Exception {
        TestSupport.withNothingAt("http.proxyPort", () -> {
            new CountLessonTask(answers::add).execute();
            new EnglishLessonNewTask((topics, connectionError) -> answers.add(connectionError)).execute(0);
            await(() -> answers.size() == 2);
        });
        // With nothing listening at the proxy port, the count comes back as 0 and the new-lessons
        // task reports a connection error; the expected list puts the count first.
        assertEquals(List.of(0, true), answers);
    }
}
