package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.SecondOption;

public class SecondOptionImpl implements SecondOption {
    public Object clone() {
        try {
            SecondOptionImpl cloned = (SecondOptionImpl) super.clone();
            return cloned;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
