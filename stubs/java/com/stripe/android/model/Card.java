// Stand-in for Stripe's Card model with the local checks a card form makes (brand, Luhn, length, expiry, CVC).
package com.stripe.android.model;

import java.util.Calendar;

/**
 * A card is valid only if every check passes: a digits-only number (spaces and dashes removed)
 * with the length for its brand (15 for American Express, 14 for Diners Club, else 16) and a Luhn
 * sum ending in 0; an expiry month 1–12 no earlier than the current month; and a 3-digit CVC (3 or
 * 4 for American Express).
 */
public final class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number == null ? null : number.replaceAll("[\\s-]", "");
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc == null ? null : cvc.trim();
    }

    public boolean validateCard() {
        return validateNumber() && validateExpiryDate() && validateCVC();
    }

    public boolean validateNumber() {
        if (number == null || !number.matches("\\d+")) {
            return false;
        }
        String brand = getBrand();
        int length = "American Express".equals(brand) ? 15 : "Diners Club".equals(brand) ? 14 : 16;
        if (number.length() != length) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    public boolean validateExpiryDate() {
        if (expMonth == null || expYear == null || expMonth < 1 || expMonth > 12) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        return expYear > year || (expYear == year && expMonth >= now.get(Calendar.MONTH) + 1);
    }

    public boolean validateCVC() {
        return cvc != null && cvc.matches("American Express".equals(getBrand()) ? "\\d{3,4}" : "\\d{3}");
    }

    public String getLast4() {
        return number == null || number.length() <= 4 ? number : number.substring(number.length() - 4);
    }

    public String getBrand() {
        String n = number == null ? "" : number;
        if (n.matches("3[47].*")) {
            return "American Express";
        } else if (n.matches("(6011|64|65).*")) {
            return "Discover";
        } else if (n.matches("35.*")) {
            return "JCB";
        } else if (n.matches("(30[0-5]|309|36|38|39).*")) {
            return "Diners Club";
        } else if (n.startsWith("4")) {
            return "Visa";
        } else if (n.matches("(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720).*")) {
            return "MasterCard";
        } else if (n.startsWith("62")) {
            return "UnionPay";
        }
        return "Unknown";
    }
}
