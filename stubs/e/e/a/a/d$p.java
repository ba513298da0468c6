// Stand-in for the ad network's result callback (the ad network is not rebuilt here).
package e.e.a.a;

public interface d$p {
    // success
    void a();

    // failure
    void b(int code, String msg);
}
