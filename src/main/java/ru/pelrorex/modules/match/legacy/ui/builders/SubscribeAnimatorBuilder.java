/*
 * Builds an animator that spins an image one full turn over 800 ms while shifting its tint from
 * fromColor to toColor. The color change runs from 200 ms to 600 ms, so it sits inside the spin.
 * The caller has to start the returned AnimatorSet.
 */
package ru.pelrorex.modules.match.legacy.ui.builders;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import ru.pelrorex.modules.utils.DrawableUtils;

public class SubscribeAnimatorBuilder {
	public static Animator build(ImageView image, int fromColor, int toColor) {
		ObjectAnimator rotationAnim =
				ObjectAnimator.ofFloat(image, View.ROTATION, 0.0f /*from*/, 360.0f /*to*/);
		rotationAnim.setDuration(800L);

		ObjectAnimator colorAnim =
				ObjectAnimator.ofInt(image, sColorProperty, fromColor /*from*/, toColor /*to*/);
		// ArgbEvaluator blends the alpha, red, green and blue channels separately. Plain int
		// interpolation would blend the packed values and produce wrong colors in between.
		colorAnim.setEvaluator(new ArgbEvaluator());
		colorAnim.setDuration(400L);
		colorAnim.setStartDelay(200L);
		colorAnim.setInterpolator(new LinearInterpolator());

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(rotationAnim, colorAnim);

		return animatorSet;
	}

	/**
	 * One ColorProperty instance is shared by every animator. Its stored color is common state, so
	 * get returns the last value set on any image.
	 */
	private static final ColorProperty sColorProperty = new ColorProperty();

	private static class ColorProperty extends Property<ImageView, Integer> {
		ColorProperty() {
			super(Integer.class, "color");
		}

		@Override
		public Integer get(ImageView object) {
			return color;
		}

		@Override
		public void set(ImageView object, Integer value) {
			// The value is stored before the tint is applied, so get reports the color most
			// recently passed to set.
			color = value;
			DrawableUtils.INSTANCE.setColor(object, value);
		}

		private Integer color;
	}
}
