// Stand-in for the ad network's log callback (the ad network is not rebuilt here).
package e.e.a.a;

public interface d$n {
    void a(String msg);
}
