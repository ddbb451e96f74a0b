/*
 * Downloads the newest lessons from the SOAP service in the background and delivers them, with an
 * error flag, to a callback on the main thread. doInBackground sends params[0] as index to
 * GET_NEW_ENGLISH_LESSON, reads the reply's topics child and maps each entry into a Topic.
 * connectionError is set on the worker thread and read in onPostExecute, which AsyncTask runs
 * after doInBackground returns.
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

public class EnglishLessonNewTask extends AsyncTask<Integer, Void, ArrayList<Topic>> {
    private EnglishLessonNewTask.CallBackTask mCallBackTask;
    /**
     * Set only inside the catch block in doInBackground; otherwise it stays false.
     */
    private boolean connectionError = false;

    public interface CallBackTask {
        void value(ArrayList<Topic> topics, boolean connectionError);
    }

    public EnglishLessonNewTask(EnglishLessonNewTask.CallBackTask callBackTask) {
        mCallBackTask = callBackTask;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ArrayList<Topic> doInBackground(Integer... params) {
        final ArrayList<Topic> topics = new ArrayList<Topic>();
        try {
            final SoapObject request = new SoapObject(Constant.NAMESPACE, Constant.GET_NEW_ENGLISH_LESSON);

            // execute must be given an index. An empty params array throws
            // ArrayIndexOutOfBoundsException inside the try, so it is reported as a connection
            // error.
            request.addProperty("index", params[0]);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Constant.SERVER_URL);
            androidHttpTransport.call(Constant.NAMESPACE + Constant.GET_NEW_ENGLISH_LESSON, envelope);

            SoapObject soapResultRequestSuccessful = (SoapObject) envelope.getResponse();
            if (soapResultRequestSuccessful == null) {
                // A null reply hands the callback null rather than an empty list, with
                // connectionError still false.
                return null;
            } else {
                // If the reply has no topics child, either this lookup or the count that follows
                // fails, and the catch block reports a connection error.
                SoapObject soapData = (SoapObject) soapResultRequestSuccessful.getProperty("topics");
                for (int i = 0; i < soapData.getPropertyCount(); i++) {
                    SoapObject topicSoapObject = (SoapObject) soapData.getProperty(i);
                    Topic topic = new Topic();
                    // A non-numeric id makes Integer.valueOf throw, which stops parsing at that
                    // entry.
                    topic.id = Integer.valueOf(topicSoapObject.getPropertyAsString("id"));
                    topic.name = topicSoapObject.getPropertyAsString("name");
                    topic.author = topicSoapObject.getPropertyAsString("author");
                    topic.content = topicSoapObject.getPropertyAsString("content");
                    topic.sound = topicSoapObject.getPropertyAsString("sound");
                    // Topics added before a failure stay in the list, so the callback can receive
                    // a partial list together with connectionError true.
                    topics.add(topic);
                }
            }
        } catch (Exception e) {
            Log.e("LOI 4",e.toString());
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
