/*
 * Install kinds. reportInstall sends each one's ordinal (0, 1, 2), so their order matters.
 */
package unnamed;

public enum InstallType {

    REPLACE, NEW, UPGRADE;
    
}
