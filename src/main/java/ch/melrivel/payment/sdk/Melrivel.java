/*
 * Hosts a payment hand-off to an external app inside a headless framework Fragment. A caller gets
 * an instance from create, which stores the environment in the arguments, then calls payWithCode
 * or registerForUOF; that stores the code, listener and host and adds the fragment. Attaching runs
 * checkPrerequisites, which checks the listener and code and then launches an intent for result.
 * onActivityResult maps the outcome to a MelrivelPayResult. Every outcome goes through
 * notifyResult, which tells the listener and removes the fragment again.
 */
package ch.melrivel.payment.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.net.URISyntaxException;

public class Melrivel extends Fragment {
    /**
     * Lookup table filled once when the class loads; index 0 is the fragment tag, 1 the code extra
     * key, 5 to 7 the scheme and intent actions, and 2 to 4 pieces of the app URI.
     */
    private static final String[] strings;
    /**
     * Bundle key under which create stores the environment value and loadEnvironment reads it
     * back.
     */
    private static final String ENVIRONMENT_KEY;
    private final String ACTION_MELRIVEL;
    private final String PACKAGE_NAME;
    private final String SCHEME;
    private final String CODE_EXTRA;
    /**
     * Sent with startActivityForResult and compared in onActivityResult so results of other
     * requests are ignored.
     */
    private final int REQUEST_CODE;
    /**
     * -1 is Activity.RESULT_OK; any other result code, including a cancel, counts as an error.
     */
    private final int RESULT_CODE;
    /**
     * A code is valid only at exactly these two lengths, never a length in between.
     */
    private final int MIN_CODE_LENGTH;
    private final int MAX_CODE_LENGTH;
    /**
     * Chooses which action buildIntent uses: true for payWithCode, false for registerForUOF.
     */
    private boolean payWithCode;
    private String code;
    private String environment;
    private MelrivelListener listener;
    /**
     * Owner of the fragment transactions that add and remove this fragment.
     */
    private Activity hostActivity;

    static {
        ENVIRONMENT_KEY = decode("");
        final String[] decoded = new String[8];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        decoded[3] = decode("");
        decoded[4] = decode("");
        decoded[5] = decode("");
        decoded[6] = decode("");
        decoded[7] = decode("");
        strings = decoded;
    }

    // The string constants are stored XOR-scrambled with a five-character key
    private static String decode(final String s) {
        // Each char is XORed with a key chosen by its index mod 5 (index 7 uses the third key), so
        // applying it twice gives back the input; the result is interned.
        final char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }
    
    public Melrivel() {
        this.ACTION_MELRIVEL = Melrivel.strings[6];
        this.PACKAGE_NAME = Melrivel.strings[7];
        this.SCHEME = Melrivel.strings[5];
        this.CODE_EXTRA = Melrivel.strings[1];
        this.REQUEST_CODE = 123246345;
        this.RESULT_CODE = -1;
        this.MIN_CODE_LENGTH = 5;
        this.MAX_CODE_LENGTH = 10;
    }
    
    /**
     * Passing the environment through arguments lets it survive fragment re-creation, which plain
     * fields would not.
     */
    public static Melrivel create(final MelrivelEnvironment environment) {
        final Melrivel melrivel = new Melrivel();
        final Bundle arguments = new Bundle();
        arguments.putString(Melrivel.ENVIRONMENT_KEY, environment.getValue());
        melrivel.setArguments(arguments);
        return melrivel;
    }
    
    private void loadEnvironment(final Bundle bundle) {
        if (bundle != null) {
            // A bundle without the key falls back to PROD, just as a missing bundle does.
            environment = bundle.getString(Melrivel.ENVIRONMENT_KEY, MelrivelEnvironment.PROD.getValue());
        }
        else {
            environment = MelrivelEnvironment.PROD.getValue();
        }
    }
    
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // On M and later the framework's onAttach(Context) also calls this overload, so the guard
        // keeps checkPrerequisites from running twice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.checkPrerequisites();
        }
    }
    
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.checkPrerequisites();
    }
    
    private void checkPrerequisites() {
        // Each failure ends through notifyResult, which removes the fragment; only a full pass
        // starts the external app.
        this.loadEnvironment(this.getArguments());
        if (!this.hasListener()) {
            this.notifyResult(MelrivelPayResult.TW_ANDROID_RESULT_HANDLER_IS_NULL);
        }
        else if (!this.isCodeValid()) {
            this.notifyResult(MelrivelPayResult.TW_T_CODE_FORMAT_INVALID);
        }
        else {
            this.launchMelrivelApp();
        }
    }
    
    private boolean hasListener() {
        return this.listener != null;
    }
    
    private boolean isCodeValid() {
        // "12345" and "1234567890" pass; "123456" or null fail.
        return this.code != null && (this.code.length() == this.MAX_CODE_LENGTH || this.code.length() == this.MIN_CODE_LENGTH);
    }
    
    private void launchMelrivelApp() {
        final Intent intent = this.buildIntent(this.code);
        if (intent == null) {
            return;
        }
        // A null resolve means no installed app handles the action, which is reported instead of
        // letting startActivityForResult throw.
        if (intent.resolveActivity(this.getActivity().getPackageManager()) != null) {
            this.startActivityForResult(intent, this.REQUEST_CODE);
            return;
        }
        this.notifyResult(MelrivelPayResult.TW_B_APP_NOT_INSTALLED);
    }
    
    private String getActionName() {
        String s;
        if (this.payWithCode) {
            s = this.ACTION_MELRIVEL;
        }
        else {
            s = this.PACKAGE_NAME;
        }
        return s;
    }
    
    private Intent buildIntent(final String code) {
        final Intent intent = new Intent(this.getActionName());
        intent.putExtra(this.CODE_EXTRA, code);
        return intent;
    }
    
    public void payWithCode(final String code, final MelrivelListener listener, final Activity hostActivity) {
        this.listener = listener;
        this.code = code;
        this.hostActivity = hostActivity;
        this.payWithCode = true;
        // commit runs later, so onAttach and the launch happen after this method returns.
        this.hostActivity.getFragmentManager().beginTransaction().add(this, Melrivel.strings[0]).commit();
    }
    
    public void registerForUOF(final String code, final MelrivelListener listener, final Activity hostActivity) {
        this.listener = listener;
        this.code = code;
        this.hostActivity = hostActivity;
        this.payWithCode = false;
        // Same flow as payWithCode, but buildIntent uses the other action.
        this.hostActivity.getFragmentManager().beginTransaction().add(this, Melrivel.strings[0]).commit();
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.REQUEST_CODE) {
            if (resultCode == this.RESULT_CODE) {
                notifyResult(MelrivelPayResult.TW_B_SUCCESS);
                return;
            }
            notifyResult(MelrivelPayResult.TW_B_ERROR);
        }
    }
    
    private void notifyResult(final MelrivelPayResult melrivelPayResult) {
        // The listener hears the result before the fragment removes itself; getActivity covers a
        // host that was never set.
        if (this.hasListener()) {
            this.listener.onResult(melrivelPayResult);
        }
        if (this.hostActivity == null) {
            this.hostActivity = this.getActivity();
        }
        this.hostActivity.getFragmentManager().beginTransaction().remove(this).commit();
    }
    
    private void openMelrivelApp(final MelrivelAppInfo melrivelAppInfo, final MelrivelListener melrivelListener, final Context context) {
        // buildAppUri reads the environment field, so it must be loaded first.
        this.loadEnvironment(this.getArguments());
        try {
            // The URI is parsed with the intent scheme, so it describes a whole intent; a parse
            // error is only printed and the listener gets no result.
            final Intent intent = Intent.parseUri(this.buildAppUri(melrivelAppInfo.getName()), Intent.URI_INTENT_SCHEME);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
            melrivelListener.onResult(MelrivelPayResult.TW_B_APP_NOT_INSTALLED);
        }
        catch (URISyntaxException ex) {
            ex.printStackTrace();
        }
    }
    
    private String buildAppUri(final String appName) {
        // Joins fixed pieces around the app name, then the scheme and environment, e.g. piece3 +
        // name + piece4 + scheme + env + piece2.
        return Melrivel.strings[3] + appName + Melrivel.strings[4] + this.SCHEME + this.environment + Melrivel.strings[2];
    }
}
