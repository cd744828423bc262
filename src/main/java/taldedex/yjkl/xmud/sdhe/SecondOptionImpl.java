/*
 * Clones shallowly through Object.clone. The class is Cloneable through SecondOption, so the null
 * return is never reached.
 */
package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.SecondOption;

public class SecondOptionImpl implements SecondOption {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
