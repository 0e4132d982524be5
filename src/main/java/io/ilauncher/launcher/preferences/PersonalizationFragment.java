/*
 * Personalization menu that changes the wallpaper and logo itself and pushes sub-screens for icon
 * packs, layout, icon size and fonts. Wallpaper changes suggest desired dimensions to
 * WallpaperManager and then open a chooser for the system set-wallpaper action. A logo is picked
 * with a GET_CONTENT request for an image, and onActivityResult hands the returned Uri to
 * applyLogo. applyLogo decodes it, bounds it by the max_logo_size dimension and saves it in the
 * shortcut store. When a logo already exists, a dialog first offers changing or removing it
 * through LogoDialogListener.
 */
package io.ilauncher.launcher.preferences;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import io.ilauncher.launcher.App;
import io.ilauncher.launcher.IconChangerActivity;
import io.ilauncher.launcher.LauncherActivity;
import io.ilauncher.launcher.WallpaperController;
import io.ilauncher.launcher.util.TaggedText;
import io.ilauncher.launcher2.R;
import iandroid.dialog.DialogFactory;
import iandroid.fragment.FragmentStackActivity;
import iandroid.fragment.ScrollPreservingFragment;
import iandroid.util.DisplayCompat;

public class PersonalizationFragment extends ScrollPreservingFragment implements View.OnClickListener
{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_preference_personalization, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		getActivity().setTitle(R.string.personalization);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		((TextView) view.findViewById(R.id.change_wallpaper)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.change_logo)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.fonts)).setOnClickListener(this);
		view.findViewById(R.id.layout).setOnClickListener(this);
		view.findViewById(R.id.icon_size).setOnClickListener(this);
		view.findViewById(R.id.icon_pack).setOnClickListener(this);
	}

	void showLogoOptions()
	{
		WallpaperController model = App.getModel();
		if (model != null)
		{
			// Without a stored logo there is nothing to remove, so the picker opens directly.
			if (model.getShortcutStore().hasLogo())
			{
				// Each item pairs a string resource id with its displayed text; LogoDialogListener
				// gets the array and the model.
				TaggedText[] items =
				{
						new TaggedText(R.string.change_logo, getString(R.string.change_logo)),
						new TaggedText(R.string.remove_logo, getString(R.string.remove_logo))
				};
				AlertDialog.Builder builder = DialogFactory.createAlertBuilder(getActivity(), DialogFactory.alertTheme);
				builder.setTitle(R.string.change_logo);
				builder.setItems(items, new LogoDialogListener(this, items, model));
				builder.show();
			}
			else
			{
				pickLogoImage();
			}
		}
	}

	void changeWallpaper()
	{
		WallpaperController model = App.getModel();
		if (model != null)
		{
			Intent intent = Intent.createChooser(new Intent("android.intent.action.SET_WALLPAPER"), getString(R.string.chooser_wallpaper));
			// Set suggested dimensions from screen dimensions
			Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
			Point point = rapid.decoder.b.n.d.e();
			DisplayCompat.getRealSize(defaultDisplay, point);
			// On tablets both sides take the larger value, so a 1080 by 1920 screen suggests 1920
			// by 1920.
			if (model.getSettings().isTablet)
			{
				// hack to forcefully set a
				// square wallpaper
				point.x = point.y = Math.max(point.x, point.y);
			}
			WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
			wallpaperManager.suggestDesiredDimensions(point.x, point.y);
			rapid.decoder.b.n.d.c(point);

			startActivity(intent);
		}
	}

	final void pickLogoImage()
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// Request code 1 is matched in onActivityResult.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 1)
		{
			// The resultCode is not examined; a result is applied only when it carries a non-null
			// data Uri.
			if (data != null && data.getData() != null)
			{
				applyLogo(data);
			}
		}
		else
		{
			// Other request codes are left to the superclass.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void applyLogo(Intent data)
	{
		LauncherActivity activity = App.getActivity();
		if (activity != null)
		{
			App.collectMemory();
			rapid.decoder.e decoder = IconChangerActivity.decodeUri(getActivity(), data.getData());
			// When the Uri cannot be decoded nothing is saved and no message is shown.
			if (decoder != null)
			{
				int maxHeight = getResources().getDimensionPixelSize(R.dimen.max_logo_size);
				int decodeWidth = decoder.h();
				int decodeHeight = decoder.i();
				// Only a side larger than maxHeight triggers a bound, and the branch depends on
				// which side is longer. With maxHeight 200, decodeWidth 800 and decodeHeight 600
				// pass (200, 0); 600 by 800 passes (0, 200); 800 by 800 passes (200, 200); 150 by
				// 100 calls nothing.
				if (decodeWidth > decodeHeight && decodeWidth > maxHeight)
				{
					decoder.a(maxHeight, 0);
				}
				else if (decodeWidth < decodeHeight && decodeHeight > maxHeight)
				{
					decoder.a(0, maxHeight);
				}
				else if (decodeWidth == decodeHeight && decodeWidth > maxHeight)
				{
					decoder.a(maxHeight, maxHeight);
				}
				Bitmap bitmap = decoder.i(false).w();
				// A null bitmap from the decoder is reported as a wrong file instead of being
				// saved.
				if (bitmap == null)
				{
					Toast.makeText(activity, R.string.message_wrong_file, Toast.LENGTH_SHORT).show();
				}
				else
				{
					activity.getLauncherModel().getShortcutStore().saveLogo(bitmap);
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		// Clicks arriving after the fragment is detached are ignored.
		FragmentStackActivity fragmentStack = (FragmentStackActivity) getActivity();
		if (fragmentStack != null)
		{
			// Wallpaper and logo are handled here; the other rows each push a new sub-fragment.
			switch (v.getId())
			{
				case R.id.change_wallpaper:
					changeWallpaper();
					break;
				case R.id.change_logo:
					showLogoOptions();
					break;
				case R.id.icon_pack:
					fragmentStack.pushFragment(new IconPackFragment());
					break;
				case R.id.layout:
					fragmentStack.pushFragment(new LayoutPreferenceFragment());
					break;
				case R.id.icon_size:
					fragmentStack.pushFragment(new IconSizeFragment());
					break;
				case R.id.fonts:
					fragmentStack.pushFragment(new FontSettingsFragment());
					break;
			}
		}
	}

}
