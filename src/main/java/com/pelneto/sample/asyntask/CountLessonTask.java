/*
 * Fetches the lesson count from the SOAP service on a background thread and hands it to a callback
 * on the main thread. doInBackground sends a GET_COUNT_ENGLISH_LESSON request and parses the
 * primitive reply as an int; onPostExecute forwards it and turns null into 0.
 */
package com.pelneto.sample.asyntask;

import android.os.AsyncTask;
import android.util.Log;

import com.pelneto.sample.Constant;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class CountLessonTask extends AsyncTask<Integer, Void, Integer> {
    private CallBackTask mCallBackTask;

    public interface CallBackTask {
        void value(int value);
    }

    public CountLessonTask(CallBackTask callBackTask) {
        mCallBackTask = callBackTask;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            // No properties are added, so any Integer params passed to execute do not affect the
            // request.
            final SoapObject request = new SoapObject(Constant.NAMESPACE, Constant.GET_COUNT_ENGLISH_LESSON);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);

            HttpTransportSE androidHttpTransport = new HttpTransportSE(Constant.SERVER_URL);
            androidHttpTransport.call(Constant.NAMESPACE + Constant.GET_COUNT_ENGLISH_LESSON, envelope);

            // A reply that is not a primitive fails this cast, and a non-numeric text fails
            // parseInt. Both exceptions are caught below.
            SoapPrimitive sResponse = (SoapPrimitive) envelope.getResponse();
            if (sResponse == null) {
                return null;
            } else {
                return Integer.parseInt(sResponse.toString());
            }

        } catch (Exception e) {
            Log.e("LOI CountTopicTask",e.toString());
            // Every failure reports 0, the same value as an empty count, so the callback cannot
            // tell an error from having no lessons.
            return 0;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // an empty server response yields null; report it as no lessons
        mCallBackTask.value(result == null ? 0 : result);
    }
}
