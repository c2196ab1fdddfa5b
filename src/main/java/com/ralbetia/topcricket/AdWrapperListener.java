/*
 * Callbacks an integration uses to report ad readiness or display outcome.
 */
package com.ralbetia.topcricket;

interface AdWrapperListener
{
    void onAdReadyToShow(AdWrapperIntegration network);
    void onAdFailedToShow();
    void onAdShown();
}
