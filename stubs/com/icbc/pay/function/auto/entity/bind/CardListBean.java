/**
 * Stand-in for the bank e-pay SDK's CardListBean (not in the tree): the user's bound cards as the
 * bank lists them.
 */
package com.icbc.pay.function.auto.entity.bind;

import com.icbc.pay.common.base.Entity;

import java.io.Serializable;

public class CardListBean extends Entity {

    public static class ReBean implements Serializable {
        private String CARDNO;
        private String CARDSHOW;
        private String CREDITORDEBIT;
        private String ICBCFLG;
        private String LOCALFLG;
        private String PROTSENO;
        private String SMAILLLOGO;

        public String getCARDNO() {
            return CARDNO;
        }

        public String getCARDSHOW() {
            return CARDSHOW;
        }

        public String getCREDITORDEBIT() {
            return CREDITORDEBIT;
        }

        public String getICBCFLG() {
            return ICBCFLG;
        }

        public String getLOCALFLG() {
            return LOCALFLG;
        }

        public String getPROTSENO() {
            return PROTSENO;
        }

        public String getSMAILLLOGO() {
            return SMAILLLOGO;
        }
    }
}
