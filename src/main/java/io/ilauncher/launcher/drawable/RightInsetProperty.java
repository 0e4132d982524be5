/*
 * Exposes AnimatedBackground's right inset as an int property, so a nineoldandroids animator can
 * read and set it, and the background redraws on each value.
 */
package io.ilauncher.launcher.drawable;

import com.nineoldandroids.util.IntProperty;

final class RightInsetProperty extends IntProperty<AnimatedBackground> {
    RightInsetProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(AnimatedBackground background, int value) {
        background.setRightInset(value);
    }

    @Override
    public Integer get(AnimatedBackground background) {
        return background.getRightInset();
    }
}
