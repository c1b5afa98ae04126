/*
 * Builds the personal-information consent alert with agree and disagree buttons, adding its own
 * layout and a description whose two bracketed agreement titles are tappable spans.
 */
package rentebex.dialog;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.widget.TextView;

import rentebex.baseframe.kengsdk.R;
import rentebex.listeners.AlertCallListener;
import rentebex.utils.Utils;

public class PermissionPrompt extends Alert {
    public PermissionPrompt(AlertCallListener listener) {
        super("个人信息保护指引", null, "同意", "不同意", listener);
    }

    @Override
    protected void onBuilderDisplay() {
        LayoutInflater.from(Utils.getContext()).inflate(R.layout.v3_permission_prompt, this.findViewGroupById(R.id.box));

        String text = "我们非常重视您的个人信息和隐私保护，为了保障您的个人权益，在进入游戏前，请务必阅读《用户协议》与《隐私政策》内的所有条款，尤其是：";
        SpannableString str=new SpannableString(text);
        // Each span covers 6 characters, the length of a title including its brackets; if the text
        // loses a title, indexOf returns -1 and setSpan throws.
        int userAgreementIndex = text.indexOf("《用户协议》");
        str.setSpan(new ClickEvent(1),userAgreementIndex,userAgreementIndex+6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyPolicyIndex = text.indexOf("《隐私政策》");
        str.setSpan(new ClickEvent(2),privacyPolicyIndex,privacyPolicyIndex+6,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView desc = findTextViewById(R.id.prompt_desc);
        desc.setText(str);
        // LinkMovementMethod is required for the ClickEvent spans to receive taps; the transparent
        // highlight hides the selection color on tap.
        desc.setMovementMethod(LinkMovementMethod.getInstance());
        desc.setHighlightColor(Color.TRANSPARENT);
    }
}
