/*
 * Demo screen that configures the shared HTTP layer with a common parameter and debug mode, then
 * offers two buttons: one queries orders through OrderService and one requests a play URL. Each
 * success path sends a stats report through StatsReporter and then shows the response. Each
 * failure path shows the error text instead. Both flows write to one TextView. getAppVersion falls
 * back to the app name when the package lookup fails.
 */
package nortanor.mgtv.com.unicomdirectionaflows;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvenor.task.http.HttpConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import nortanor.mgtv.com.unicomdirectionaflows.callback.ResultCallback;
import nortanor.mgtv.com.unicomdirectionaflows.service.OrderService;
import nortanor.mgtv.com.unicomdirectionaflows.service.StatsReporter;
import nortanor.mgtv.com.unicomdirectionaflows.bean.response.OrderQueryRep;
import nortanor.mgtv.com.unicomdirectionaflows.bean.response.PlayLTVideoRep;

public class MainActivity extends AppCompatActivity {

    private TextView resultText;
    private Button orderButton;
    private Button urlButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Every request through HttpConfig carries this common parameter; init runs here, before
        // either button can fire a request.
        HashMap<String,String> commonParams = new HashMap<String,String>();
        commonParams.put("_support","10000000");
        HttpConfig.Builder mBuilder = new HttpConfig.Builder();
        mBuilder.setCommonParams(commonParams).setDebug(true);
        HttpConfig.init(this.getApplication(), mBuilder);

        resultText = (TextView) findViewById(R.id.textView);
        orderButton = (Button) findViewById(R.id.btn_order);
        urlButton = (Button) findViewById(R.id.btn_url);

        urlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo("13000000000","860000000000000");
            }
        });

        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queries orders with fixed arguments; the answer arrives on the anonymous
                // ResultCallback below.
                OrderService.getInstance(MainActivity.this).queryOrder("13000000000", "860000000000000", "3", "2", "5.5.9", new ResultCallback<List<OrderQueryRep>>(){
                    // The report goes out before the text is shown; an empty list is printed as
                    // the list itself, otherwise only element 0 is printed.
                    @Override
                    public void onSuccess(List<OrderQueryRep> rep) {

                        // 附加工作:上报
                        StatsReporter.getInstance(MainActivity.this).report(
                                "tel",
                                "f",
                                "e",
                                "z",
                                "p",
                                "v",
                                "t",
                                "h",
                                "cp",
                                "cv"
                        );

                        // 显示
                        resultText.setText("正确返回:" + (rep.isEmpty() ? rep.toString() : rep.get(0).toString()));
                    }

                    // The error text from the service replaces any earlier result.
                    @Override
                    public void onFailure(String info) {
                        resultText.setText("错误返回:" + info);
                    }
                });
            }
        });
    }

    /**
     * Requests a play URL for phone and imeil with fixed channel arguments; the answer arrives in
     * playCallback. An exception thrown while issuing the call is only logged, so the screen keeps
     * its previous text.
     */
    public void playVideo(String phone,String imeil){
        try{
            OrderService.getInstance(this).requestPlayUrl(
                    "计算机",
                    "zhibo",
                    "你好",
                    "app",
                    phone,imeil,"",
                    "http://video.example/sample/playlist.m3u8?pm=TOKEN_PLACEHOLDER&arange=0",
                    "5.5.9",
                    this.playCallback
            );
        }catch (Exception e){
            Log.d("Exception:",e.toString());
        }
    }

    /**
     * Sends a playback stats report with fixed values; playCallback calls it on success.
     */
    public void reportPlayback(){
        StatsReporter.getInstance(this).report(
                "tel",
                "f",
                "e",
                "z",
                "u1",
                "u2",
                "isv",
                "p",
                "v",
                "t",
                "h",
                "cp",
                "cv"
        );
    }


    /**
     * Shared by every playVideo call; on success it reports playback before showing the response.
     */
    private ResultCallback<PlayLTVideoRep> playCallback = new ResultCallback<PlayLTVideoRep>() {
        @Override
        public void onSuccess(PlayLTVideoRep rep) {
            reportPlayback();
            resultText.setText("正确返回:" + rep.toString());
        }

        @Override
        public void onFailure(String info) {
            resultText.setText("错误:"+info);
        }
    };

    public static String generateRandomId() {
        return replaceSymbolsWithDigits("");
    }

    /**
     * Replaces each character that is not an upper- or lower-case letter or a digit with a random
     * digit. String.replace swaps all copies of that character at once, so repeats of one symbol
     * get the same digit: "ab-c-1" becomes, for example, "ab7c71". Any exception yields null.
     */
    private static String replaceSymbolsWithDigits(String id) {
        String newId = null;
        try {
            Random random = new Random();
            newId = id;
            for (int i = 0; i < newId.length(); i++) {
                char one = newId.charAt(i);
                if (!Character.isUpperCase(one) && !Character.isLowerCase(one) && !Character.isDigit(one)) {
                    newId = newId.replace(one, (char) (random.nextInt(10) + '0'));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            newId = null;
        }
        return newId;
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }


    /**
     * Returns the package's versionName; if the lookup throws, the app name string is returned
     * instead.
     */
    public String getAppVersion() {
        String mVerName = "";
        try {
            mVerName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            mVerName = this.getString(R.string.app_name);
        }

        return mVerName;
    }

    private void placeholder(String first, String second, String third){

    }
}
