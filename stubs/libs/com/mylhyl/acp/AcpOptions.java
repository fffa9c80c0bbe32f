// Stand-in for com.mylhyl:acp 1.x (com.mylhyl.acp.AcpOptions), which no registry serves.
package com.mylhyl.acp;

/**
 * The runtime permissions one request asks for.
 */
public class AcpOptions {
    final String[] permissions;

    private AcpOptions(Builder builder) {
        this.permissions = builder.permissions;
    }

    public static class Builder {
        private String[] permissions = new String[0];

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
