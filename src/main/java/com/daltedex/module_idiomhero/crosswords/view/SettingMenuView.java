/*
 * A settings panel that loads its layout into itself, shows background-music and sound-effect
 * toggles matching stored preferences, and attaches a click listener to each of the four buttons,
 * passing the panel itself to each listener. The two render methods are the only code here that
 * changes toggle appearance. They are package-visible so the listeners can redraw a toggle after a
 * tap. Each render method must run after init has looked up its view, or it hits a null field.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;

/**
 * 设置界面
 */

public class SettingMenuView extends RelativeLayout {

    private View rootView;
    private View settingContainer;
    private GradientColorFontTextView musicSwitch;
    private GradientColorFontTextView soundSwitch;
    private GradientColorFontTextView privacyOpen;
    private GradientColorFontTextView userOpen;
    private Context mContext;

    public SettingMenuView(Context context) {
        this(context, null);
    }

    public SettingMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout under this view, so the returned
        // rootView is this view.
        rootView = inflate(mContext, R.layout.view_setting_menu, this);
        musicSwitch = rootView.findViewById(R.id.open_music);
        soundSwitch = rootView.findViewById(R.id.open_sound);
        privacyOpen = rootView.findViewById(R.id.open_privacy);
        userOpen = rootView.findViewById(R.id.open_user);
        settingContainer = rootView.findViewById(R.id.setting_container);
        // A clickable container consumes touches inside the panel, so taps on blank areas do not
        // reach views lying behind it.
        settingContainer.setClickable(true);
        // Both preferences default to true, so on first launch with nothing stored both toggles
        // render as on.
        boolean isMusicOpen = PrefUtil.getKeyBoolean("PLAY_BGM", true);
        boolean isSoundOpen = PrefUtil.getKeyBoolean("PLAY_SHORT", true);
        renderMusicSwitch(isMusicOpen);
        renderSoundSwitch(isSoundOpen);
        musicSwitch.setOnClickListener(new MusicSwitchClickListener(this));
        soundSwitch.setOnClickListener(new SoundSwitchClickListener(this));
        privacyOpen.setOnClickListener(new PrivacyOpenClickListener(this));
        userOpen.setOnClickListener(new UserPolicyOpenClickListener(this));
    }

    /**
     * When the setting is on, the button shows the string and icon named for closing it; when off,
     * those named for opening it.
     */
    final void renderMusicSwitch(boolean isOpen) {
        if (isOpen) {
            musicSwitch.setText(getResources().getString(R.string.idiom_close_bgm));
            // The drawable goes in the left slot; zeros leave the top, right and bottom slots
            // empty.
            musicSwitch.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.idiom_setting_music_off, 0, 0, 0);

        } else {
            musicSwitch.setText(getResources().getString(R.string.idiom_open_bgm));
            musicSwitch.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.idiom_setting_music_on, 0, 0, 0);
        }
    }

    /**
     * Mirrors renderMusicSwitch for the short-sound toggle, using the close resources when the
     * flag is on and the open resources when it is off.
     */
    final void renderSoundSwitch(boolean open) {
        if (open) {
            soundSwitch.setText(getResources().getString(R.string.idiom_close_short));
            soundSwitch.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.idiom_setting_sound_off, 0, 0, 0);
        } else {
            soundSwitch.setText(getResources().getString(R.string.idiom_open_short));
            soundSwitch.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.idiom_setting_sound_on, 0, 0, 0);
        }
    }

}
