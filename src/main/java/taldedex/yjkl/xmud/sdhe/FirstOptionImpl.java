package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.FirstOption;

public class FirstOptionImpl implements FirstOption {
    public Object clone() {
        try {
            FirstOptionImpl cloned = (FirstOptionImpl) super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
