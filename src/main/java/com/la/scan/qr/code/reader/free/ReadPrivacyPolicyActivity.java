/*
 * Shows the policy as read-only styled text. onCreate parses one fixed HTML string with
 * Html.fromHtml and puts the result in a single TextView. The up arrow in the action bar closes
 * the screen. The screen keeps no state beyond the view reference.
 */
package com.la.scan.qr.code.reader.free;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the acceptance screen when its policy text is tapped, and closes back to that
 * screen.
 */
public class ReadPrivacyPolicyActivity extends AppCompatActivity {

    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_privacy_policy);
        // getSupportActionBar returns null when the theme provides no action bar, so these two
        // calls need a theme that has one.
        getSupportActionBar().setTitle("Privacy Policy");
        // Turns on the up arrow, whose taps arrive in onOptionsItemSelected with the id
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textView = findViewById(R.id.activity_read_privacy_policy_textView);
        // Html.fromHtml treats the newline characters in this string as HTML whitespace, so line
        // breaks come from the p, li and br tags and not from the newlines. Changing the spacing
        // between the quoted pieces does not change the displayed layout. Paragraphs and list
        // items each begin a new block, and br breaks a line inside a list item. Keep tags
        // balanced when editing, because the whole string is parsed as one document and shown in
        // one view.
        textView.setText(Html.fromHtml("<p>Example Studio Privacy Policy </p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p> Commercial Use Of The Application:</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>The application is the product of Example Studio and its commercial  use would not be allowed. This means that the application is for  non-commercial use only. The application would only be allowed for  personal use only. The application(s) is non-transferable, non-exclusive  and user is allowed to use one copy of the application.</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<ul><li>Use Limitations:<br>\n" +
                "The application is limited for personal use and it is not allowed to \n" +
                "anyone else to sale or edit or even modify the application for the \n" +
                "personal use.</li><li>Third Party Software:<br>\n" +
                "By checking acceptance, the user agrees to allow all the third party \n" +
                "software(s) or third party services to access the user data for \n" +
                "processing the particular feature.</li></ul>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>3. Intellectual Property:</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>This section will define the intellectual property. Intellectual \n" +
                "property takes an important place in the whole policy therefore this \n" +
                "section will define, elaborate and clarify the intellectual property and\n" +
                " related issues.</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<ul><li>What is intellectual property:<br> Intellectual property would be the email addresses, thumb impressions  and related stuff. The intellectual property is an asset to us and we do  not promote it or share it for personal usage.</li><li>How to use:<br> Example Studio would use the intellectual property for processing the  application as a whole or any of the feature of the application. The  intellectual property data would not be shared with anyone else.</li><li>Agreement:<br> This is agreed by the Example Studio that intellectual property data will  be an asset and we will not be handed it over to any one even the third  party or any agency. The user cannot modify, edit or change any part of  the application or the application in full. User cannot sale or market  the application without the prior knowledge of Example Studio.</li></ul>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>4. Terms and Termination:</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>All terms of the agreement do apply right from installing the  application. It is not necessary that the user uses the application or  not. Once the application is installed the agreement prevails. Example Studio holds the right for modifying, editing or permanently terminating  the app at any time without prior notice to the users.</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>5. Confidentiality:</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>This agreement would be confidential in nature, it will cover all the  all the limitations of use by the user and Example Studio. The  confidentiality of the intellectual property is the matter of concern  for Example Studio. We bother about your privacy and confidentiality and  take all this as our first priority. We assure the confidentiality of  your personal data as we do have it in our custody but in case of  hacking of our data server we will not be liable to the security of your  data. Any sort of illegal access of data by any means may or may not  affect the integrity of data. We ensure that as far as the data is kept  with us then it will be in safe hands and we will develop and design  every possible aspect and feature to deal with the integrity and  security of your intellectual property data.</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>6. Miscellaneous:</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>The agreement as a whole is sacred and the user and Example Studio.  would abide by all the terms and conditions of the agreement. If user  would ever found guilty of abusing any part, function or the application  as a whole then Example Studio deserves the right to file a petition  against him/her in a court of the Law.</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>For further instruction and Queries CONTACT US</p>\n" +
                "\n" +
                "\n" +
                "\n" +
                "<p>contact@studio.example<br></p>"));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled here. finish returns to whichever screen opened this one,
        // not to a declared parent activity.
        int id=item.getItemId();
        if (id==android.R.id.home){
            finish();
            return  true;
        }
        // Other items fall through to the default handling, which returns false if nothing
        // consumes them.
        return super.onOptionsItemSelected(item);
    }
}
