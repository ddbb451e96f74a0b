/*
 * Searches lessons by text on the SOAP service in the background and passes the matches, with an
 * error flag, to a callback on the main thread. doInBackground sends params[0] as query to
 * GET_SEARCH_ENGLISH_LESSON and turns each child of the reply into a Topic. Unlike the other
 * lesson tasks, the reply's direct children are the entries, with no topics wrapper. onPostExecute
 * hands both the list and connectionError to the callback.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.Constant;
import com.pelneto.sample.gallery.model.Topic;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class EnglishLessonSearchTask extends AsyncTask<String, Void, ArrayList<Topic>> {
    private EnglishLessonSearchTask.CallBackTask mCallBackTask;
    /**
     * Written only by the catch block on the worker thread; onPostExecute reads it after
     * doInBackground returns.
     */
    private boolean connectionError = false;
    private boolean isNext=false;

    public interface CallBackTask {
        void value(ArrayList<Topic> topics, boolean connectionError);
    }

    public EnglishLessonSearchTask(EnglishLessonSearchTask.CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Topic> doInBackground(String... params) {
        final ArrayList<Topic> topics = new ArrayList<Topic>();
        try {
            final SoapObject request = new SoapObject(Constant.NAMESPACE, Constant.GET_SEARCH_ENGLISH_LESSON);

            // The text is sent exactly as passed, with no trimming or escaping here.
            request.addProperty("query", params[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Constant.SERVER_URL);
            androidHttpTransport.call(Constant.NAMESPACE + Constant.GET_SEARCH_ENGLISH_LESSON, envelope);

            SoapObject soapResultRequestSuccessful = (SoapObject) envelope.getResponse();
            if (soapResultRequestSuccessful == null) {
                // An empty reply gives the callback null instead of a list, with connectionError
                // false.
                return null;
            } else {
                // Iterates the response object itself. A child that is not a complex object fails
                // the SoapObject cast, which ends parsing through the catch block.
                for (int i = 0; i < soapResultRequestSuccessful.getPropertyCount(); i++) {
                    SoapObject topicSoapObject = (SoapObject) soapResultRequestSuccessful.getProperty(i);
                    Topic topic = new Topic();
                    // Each entry needs a numeric id; a non-numeric value throws and stops the loop
                    // at that entry.
                    topic.id = Integer.valueOf(topicSoapObject.getPropertyAsString("id"));
                    topic.name = topicSoapObject.getPropertyAsString("name");
                    topic.author = topicSoapObject.getPropertyAsString("author");
                    topic.content = topicSoapObject.getPropertyAsString("content");
                    topic.sound = topicSoapObject.getPropertyAsString("sound");
                    topics.add(topic);
                }
            }
        } catch (Exception e) {
            Log.e("LOI",e.toString());
            // Topics parsed before the failure are kept, so the callback can get a partial list
            // flagged as a connection error.
            connectionError = true;
        }
        return topics;
    }

    @Override
    protected void onPostExecute(ArrayList<Topic> result) {
        super.onPostExecute(result);
        mCallBackTask.value(result, connectionError);
    }


}
