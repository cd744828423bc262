/*
 * Acts as a single shared source of six record options, each held as an optional template. A
 * getter returns a copy of its template when one was set and a freshly built default otherwise. A
 * setter simply replaces the template reference, and null brings back the default.
 */
package taldedex.yjkl.xmud.sdhe;

import app.core.record.option.FifthOption;
import app.core.record.option.FirstOption;
import app.core.record.option.FourthOption;
import app.core.record.option.OptionProvider;
import app.core.record.option.SecondOption;
import app.core.record.option.SixthOption;
import app.core.record.option.ThirdOption;

public class OptionRegistry implements OptionProvider {
    /**
     * Created at class load, so getInstance never returns null and all callers share these slots.
     */
    private static OptionRegistry instance = new OptionRegistry();
    private FirstOptionImpl firstOption;
    private SecondOptionImpl secondOption;
    private ThirdOptionImpl thirdOption;
    private CompositeOption fourthOption;
    private FifthOptionImpl fifthOption;
    private SixthOptionImpl sixthOption;

    public FirstOption getFirstOption() {
        if (firstOption != null) {
            return (FirstOptionImpl) firstOption.clone();
        } else {
            return new FirstOptionImpl();
        }
    }

    public void setFirstOption(FirstOptionImpl firstOption) {
        this.firstOption = firstOption;
    }

    public SecondOption getSecondOption() {
        if (secondOption != null) {
            return (SecondOptionImpl) secondOption.clone();
        } else {
            return new SecondOptionImpl();
        }
    }

    public void setSecondOption(SecondOptionImpl secondOption) {
        this.secondOption = secondOption;
    }

    public ThirdOption getThirdOption() {
        if (thirdOption != null) {
            return (ThirdOptionImpl) thirdOption.clone();
        } else {
            return new ThirdOptionImpl();
        }
    }

    public void setThirdOption(ThirdOptionImpl thirdOption) {
        this.thirdOption = thirdOption;
    }

    /**
     * The copy comes from CompositeOption.clone, which also copies a set nested option. That clone
     * logs and returns null if cloning is refused, so this getter can then return null.
     */
    public FourthOption getFourthOption() {
        if (fourthOption != null) {
            return (CompositeOption) fourthOption.clone();
        } else {
            return new CompositeOption();
        }
    }

    /**
     * The caller keeps the same object, so later changes to it reach every copy handed out
     * afterwards.
     */
    public void setFourthOption(CompositeOption fourthOption) {
        this.fourthOption = fourthOption;
    }

    public FifthOption getFifthOption() {
        if (fifthOption != null) {
            return (FifthOptionImpl) fifthOption.clone();
        } else {
            return new FifthOptionImpl();
        }
    }

    public void setFifthOption(FifthOptionImpl fifthOption) {
        this.fifthOption = fifthOption;
    }

    public SixthOption getSixthOption() {
        if (sixthOption != null) {
            return (SixthOptionImpl) sixthOption.clone();
        } else {
            return new SixthOptionImpl();
        }
    }

    public void setSixthOption(SixthOptionImpl sixthOption) {
        this.sixthOption = sixthOption;
    }

    public static OptionRegistry getInstance() {
        return instance;
    }
}
