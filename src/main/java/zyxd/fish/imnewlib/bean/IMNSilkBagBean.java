/*
 * Stores a silk bag's fields under the letter names the class note gives them; each getter returns
 * the stored value unchanged.
 */
package zyxd.fish.imnewlib.bean;

/** A silk bag: open (a), the question (b), its kind (c) and type (d). */
public class IMNSilkBagBean {
    private boolean a;
    private String b;
    private int c;
    private int d;
    /**
     * A String kept apart from the int d; the two are separate fields and nothing keeps them in
     * step.
     */
    private String type;

    public boolean isA() {
        return a;
    }

    public void setA(boolean a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
