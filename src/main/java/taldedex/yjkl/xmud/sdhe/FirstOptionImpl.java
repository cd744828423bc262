/*
 * Clones shallowly through Object.clone. The class is Cloneable through FirstOption, so the null
 * return is never reached.
 */
package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.FirstOption;

public class FirstOptionImpl implements FirstOption {
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
