/*
 * Clones shallowly through Object.clone. The class is Cloneable through SixthOption, so the null
 * return is never reached.
 */
package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.SixthOption;

public class SixthOptionImpl implements SixthOption {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
