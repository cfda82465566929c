package com.calverio.freeback.model.data;

import java.io.Serializable;

/**
 * One trial-report entry of an order; its fields are not read (the urls come in
 * orderTryReportUrlList).
 */
public class orderTryReport implements Serializable {
}
